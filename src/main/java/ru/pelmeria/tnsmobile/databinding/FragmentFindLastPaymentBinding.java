/*
 * Connects the fragment_find_last_payment layout to typed fields. inflate builds the tree from
 * that layout, and bind finds its single text view by id and keeps it with the LinearLayout root.
 * With one lookup, the only failure bind can report is that text view.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentFindLastPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentFindLastPaymentTextView;

  private FragmentFindLastPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentFindLastPaymentTextView) {
    this.rootView = rootView;
    this.fragmentFindLastPaymentTextView = fragmentFindLastPaymentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindLastPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindLastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, so
    // false is fixed here and attachment is done separately.
    View root = inflater.inflate(R.layout.fragment_find_last_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindLastPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.fragment_find_last_payment_text_view;
      TextView fragmentFindLastPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindLastPaymentTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
      // already succeeded.
      return new FragmentFindLastPaymentBinding((LinearLayout) rootView,
          fragmentFindLastPaymentTextView);
    }
    // Only reachable from the single break above, so the name is always that of the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_history_recycler_view_item_year layout, a LinearLayout root with one required
 * TextView. inflate builds and optionally attaches the tree, and bind either returns a binding
 * with that TextView set or throws naming the missing id.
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

public final class FragmentHistoryRecyclerViewItemYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sole child reference, never null once constructed.
   */
  @NonNull
  public final TextView fragmentHistoryRecyclerViewItemYearYearTextView;

  private FragmentHistoryRecyclerViewItemYearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentHistoryRecyclerViewItemYearYearTextView) {
    this.rootView = rootView;
    this.fragmentHistoryRecyclerViewItemYearYearTextView = fragmentHistoryRecyclerViewItemYearYearTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemYearBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemYearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.fragment_history_recycler_view_item_year, parent, false);
    // A null parent here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemYearBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // A break is possible only when the year TextView id is absent from the tree.
    missingId: {
      id = R.id.fragment_history_recycler_view_item_year_year_text_view;
      TextView fragmentHistoryRecyclerViewItemYearYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistoryRecyclerViewItemYearYearTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentHistoryRecyclerViewItemYearBinding((LinearLayout) rootView,
          fragmentHistoryRecyclerViewItemYearYearTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

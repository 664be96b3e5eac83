/*
 * Binds the fragment_info_item_header layout, a LinearLayout root containing one required
 * TextView. inflate produces and optionally attaches the tree, and bind looks up the TextView,
 * returning a binding or throwing with the missing id's name.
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

public final class FragmentInfoItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once and never null after bind succeeds.
   */
  @NonNull
  public final TextView fragmentInfoItemHeader;

  private FragmentInfoItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentInfoItemHeader) {
    this.rootView = rootView;
    this.fragmentInfoItemHeader = fragmentInfoItemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the header's own root for bind.
    View root = inflater.inflate(R.layout.fragment_info_item_header, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoItemHeaderBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // A break here can only mean fragment_info_item_header was not found.
    missingId: {
      id = R.id.fragment_info_item_header;
      TextView fragmentInfoItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoItemHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException.
      return new FragmentInfoItemHeaderBinding((LinearLayout) rootView, fragmentInfoItemHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

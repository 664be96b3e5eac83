/*
 * Wraps the root of the fragment_ls_number_location_info layout, which has no bound child views,
 * so the binding offers only getRoot. inflate inflates the layout and passes the root to bind,
 * which only checks it for null and casts it to FrameLayout.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class FragmentLsNumberLocationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLsNumberLocationInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLsNumberLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLsNumberLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.fragment_ls_number_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLsNumberLocationInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only check; it throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentLsNumberLocationInfoBinding((FrameLayout) rootView);
  }
}

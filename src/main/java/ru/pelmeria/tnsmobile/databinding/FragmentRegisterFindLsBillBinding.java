/*
 * Wraps the fragment_register_find_ls_bill layout and binds no child views, so an instance holds
 * nothing but its LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * and casts the root and does no lookups.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class FragmentRegisterFindLsBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRegisterFindLsBillBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterFindLsBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterFindLsBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_find_ls_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFindLsBillBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would dereference rootView. This explicit check is what turns
    // a null argument into an immediate NullPointerException instead of a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRegisterFindLsBillBinding((LinearLayout) rootView);
  }
}

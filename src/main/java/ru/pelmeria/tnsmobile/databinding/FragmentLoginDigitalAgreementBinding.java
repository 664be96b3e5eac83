/*
 * Binds the fragment_login_digital_agreement layout, whose root is a LinearLayout, to an included
 * toolbar and a LinearLayout child. inflate inflates the layout and passes the root to bind. bind
 * finds the toolbar view and wraps it in a StartToolbarBinding, then finds the scroll layout. If
 * an id is not found, it throws NullPointerException with that id's resource name.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentLoginDigitalAgreementBinding implements ViewBinding {
  /**
   * A LinearLayout rather than a FrameLayout, matching the cast in bind and the type getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; the toolbar's views are reached through it.
   */
  @NonNull
  public final StartToolbarBinding fragmentDigitalAgreementToolbar;

  @NonNull
  public final LinearLayout registerScrollLayout;

  private FragmentLoginDigitalAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull StartToolbarBinding fragmentDigitalAgreementToolbar,
      @NonNull LinearLayout registerScrollLayout) {
    this.rootView = rootView;
    this.fragmentDigitalAgreementToolbar = fragmentDigitalAgreementToolbar;
    this.registerScrollLayout = registerScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDigitalAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDigitalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_login_digital_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDigitalAgreementBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      // Ids here use underscore names, e.g. R.id.fragment_digital_agreement_toolbar, while the
      // fields use camel case.
      id = R.id.fragment_digital_agreement_toolbar;
      View fragmentDigitalAgreementToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementToolbar == null) {
        break missingId;
      }
      StartToolbarBinding binding_fragmentDigitalAgreementToolbar = StartToolbarBinding.bind(fragmentDigitalAgreementToolbar);

      id = R.id.register_scroll_layout;
      LinearLayout registerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentLoginDigitalAgreementBinding((LinearLayout) rootView,
          binding_fragmentDigitalAgreementToolbar, registerScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_register_success layout: two Buttons, a TextView and an ImageView under a
 * LinearLayout root. Callers either inflate, which builds the tree and then binds it, or bind an
 * existing tree directly. bind resolves the four children by id in declaration order and builds
 * the holder only once all are found; otherwise it throws with the first missing view's resource
 * name.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentRegisterSuccessEmailButton;

  @NonNull
  public final Button fragmentRegisterSuccessLogin;

  @NonNull
  public final TextView registerFragmentSuccessBody1;

  @NonNull
  public final ImageView registerFragmentSuccessIcon;

  /**
   * The two Buttons are adjacent parameters of the same type, so passing them in swapped order
   * would compile and bind each field to the other button.
   */
  private FragmentRegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentRegisterSuccessEmailButton,
      @NonNull Button fragmentRegisterSuccessLogin, @NonNull TextView registerFragmentSuccessBody1,
      @NonNull ImageView registerFragmentSuccessIcon) {
    this.rootView = rootView;
    this.fragmentRegisterSuccessEmailButton = fragmentRegisterSuccessEmailButton;
    this.fragmentRegisterSuccessLogin = fragmentRegisterSuccessLogin;
    this.registerFragmentSuccessBody1 = registerFragmentSuccessBody1;
    this.registerFragmentSuccessIcon = registerFragmentSuccessIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; attaching is the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is the email button, the login button, the body TextView, then the icon. If the layout
    // lacked both the body and the icon, the message would name register_fragment_success_body1.
    missingId: {
      id = R.id.fragment_register_success_email_button;
      Button fragmentRegisterSuccessEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterSuccessEmailButton == null) {
        break missingId;
      }

      id = R.id.fragment_register_success_login;
      Button fragmentRegisterSuccessLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterSuccessLogin == null) {
        break missingId;
      }

      id = R.id.register_fragment_success_body1;
      TextView registerFragmentSuccessBody1 = ViewBindings.findChildViewById(rootView, id);
      if (registerFragmentSuccessBody1 == null) {
        break missingId;
      }

      id = R.id.register_fragment_success_icon;
      // The lookup is cast to ImageView on assignment, so a different view type under this id
      // throws ClassCastException instead of breaking out.
      ImageView registerFragmentSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerFragmentSuccessIcon == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout or this cast throws.
      return new FragmentRegisterSuccessBinding((LinearLayout) rootView,
          fragmentRegisterSuccessEmailButton, fragmentRegisterSuccessLogin,
          registerFragmentSuccessBody1, registerFragmentSuccessIcon);
    }
    // id still holds the id whose lookup returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

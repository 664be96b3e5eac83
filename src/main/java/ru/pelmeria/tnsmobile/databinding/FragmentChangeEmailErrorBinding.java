/*
 * Holds the change e-mail error screen: a close Button, a login LoadButton, and title and body
 * text views inside a LinearLayout root. inflate builds the layout and calls bind. bind checks the
 * four children in a fixed order and throws on the first one not found. The binding keeps only
 * these final references, so click handling and texts are set by its caller.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentChangeEmailErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentChangeEmailErrorCloseButton;

  @NonNull
  public final LoadButton fragmentChangeEmailErrorLoginButton;

  @NonNull
  public final TextView successPasswordBodyTextView;

  @NonNull
  public final TextView successPasswordTitleTextView;

  private FragmentChangeEmailErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentChangeEmailErrorCloseButton,
      @NonNull LoadButton fragmentChangeEmailErrorLoginButton,
      @NonNull TextView successPasswordBodyTextView,
      @NonNull TextView successPasswordTitleTextView) {
    this.rootView = rootView;
    this.fragmentChangeEmailErrorCloseButton = fragmentChangeEmailErrorCloseButton;
    this.fragmentChangeEmailErrorLoginButton = fragmentChangeEmailErrorLoginButton;
    this.successPasswordBodyTextView = successPasswordBodyTextView;
    this.successPasswordTitleTextView = successPasswordTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout parameters. Attaching is done separately below,
    // and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_change_email_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in the order close button, login button, body text, title text. That order
      // decides which id the failure names when several are missing.
      id = R.id.fragment_change_email_error_close_button;
      Button fragmentChangeEmailErrorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangeEmailErrorCloseButton == null) {
        break missingId;
      }

      id = R.id.fragment_change_email_error_login_button;
      // findChildViewById is generic, so the result takes the type of the variable. If the view
      // with this id is not a LoadButton, the assignment throws ClassCastException instead of the
      // missing-view error.
      LoadButton fragmentChangeEmailErrorLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangeEmailErrorLoginButton == null) {
        break missingId;
      }

      id = R.id.success_password_body_text_view;
      TextView successPasswordBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordBodyTextView == null) {
        break missingId;
      }

      id = R.id.success_password_title_text_view;
      TextView successPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordTitleTextView == null) {
        break missingId;
      }

      // All four children exist. The root must be a LinearLayout, or this cast throws.
      return new FragmentChangeEmailErrorBinding((LinearLayout) rootView,
          fragmentChangeEmailErrorCloseButton, fragmentChangeEmailErrorLoginButton,
          successPasswordBodyTextView, successPasswordTitleTextView);
    }
    // id holds the last value assigned before the break, so the message names the first missing
    // child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

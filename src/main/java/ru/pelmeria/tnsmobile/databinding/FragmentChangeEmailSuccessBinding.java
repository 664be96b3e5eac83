/*
 * Binds the fragment_change_email_success layout, a LinearLayout root holding two TextViews, a
 * LoadButton and an ImageView, to public fields. Both inflate overloads go through bind. bind
 * finds the four children by ID in order and builds the binding only when none is missing;
 * otherwise it throws a NullPointerException with the first missing resource name.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentChangeEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successPasswordBodyTextView;

  @NonNull
  public final LoadButton successPasswordButtonLogin;

  @NonNull
  public final ImageView successPasswordImageView;

  @NonNull
  public final TextView successPasswordTitleTextView;

  /**
   * Only bind calls this, after checking every argument except rootView for null.
   */
  private FragmentChangeEmailSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successPasswordBodyTextView,
      @NonNull LoadButton successPasswordButtonLogin, @NonNull ImageView successPasswordImageView,
      @NonNull TextView successPasswordTitleTextView) {
    this.rootView = rootView;
    this.successPasswordBodyTextView = successPasswordBodyTextView;
    this.successPasswordButtonLogin = successPasswordButtonLogin;
    this.successPasswordImageView = successPasswordImageView;
    this.successPasswordTitleTextView = successPasswordTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at this layout's own root view, which bind
    // and getRoot rely on; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_change_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and falls through to the error path, with id
    // set to the ID that was not found.
    missingId: {
      id = R.id.success_password_body_text_view;
      TextView successPasswordBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordBodyTextView == null) {
        break missingId;
      }

      id = R.id.success_password_button_login;
      LoadButton successPasswordButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordButtonLogin == null) {
        break missingId;
      }

      id = R.id.success_password_image_view;
      ImageView successPasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordImageView == null) {
        break missingId;
      }

      id = R.id.success_password_title_text_view;
      TextView successPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successPasswordTitleTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentChangeEmailSuccessBinding((LinearLayout) rootView,
          successPasswordBodyTextView, successPasswordButtonLogin, successPasswordImageView,
          successPasswordTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

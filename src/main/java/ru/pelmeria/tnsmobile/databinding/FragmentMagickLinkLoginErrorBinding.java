/*
 * Binds the six children of the fragment_magick_link_login_error layout, three of them buttons,
 * under a FrameLayout root, to typed fields. inflate inflates the layout and passes the root to
 * bind. bind checks each child by id in field order and throws NullPointerException with the
 * resource name of the first absent one. Only a complete set reaches the private constructor.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentMagickLinkLoginErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView errorHeaderTextView;

  @NonNull
  public final ImageView errorIconImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final Button openLoginButton;

  @NonNull
  public final LoadButton repeatMagickLinkLoadButton;

  /**
   * Private, so bind is the only way to create an instance, and every field has passed its null
   * check.
   */
  private FragmentMagickLinkLoginErrorBinding(@NonNull FrameLayout rootView,
      @NonNull Button closeButton, @NonNull TextView errorHeaderTextView,
      @NonNull ImageView errorIconImageView, @NonNull TextView errorMessageTextView,
      @NonNull Button openLoginButton, @NonNull LoadButton repeatMagickLinkLoadButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorHeaderTextView = errorHeaderTextView;
    this.errorIconImageView = errorIconImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.openLoginButton = openLoginButton;
    this.repeatMagickLinkLoadButton = repeatMagickLinkLoadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagickLinkLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagickLinkLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; an attachToParent of true adds the root to parent below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_magick_link_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagickLinkLoginErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // On a null result, the break skips the return with id holding the id being searched. E.g. a
    // missing openLoginButton leaves id at R.id.openLoginButton, and repeatMagickLinkLoadButton is
    // never searched.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorHeaderTextView;
      TextView errorHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorHeaderTextView == null) {
        break missingId;
      }

      id = R.id.errorIconImageView;
      ImageView errorIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorIconImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.openLoginButton;
      Button openLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (openLoginButton == null) {
        break missingId;
      }

      id = R.id.repeatMagickLinkLoadButton;
      LoadButton repeatMagickLinkLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatMagickLinkLoadButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new FragmentMagickLinkLoginErrorBinding((FrameLayout) rootView, closeButton,
          errorHeaderTextView, errorIconImageView, errorMessageTextView, openLoginButton,
          repeatMagickLinkLoadButton);
    }
    // The resource name of the first missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

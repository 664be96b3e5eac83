/*
 * Binds the eight children of the fragment_magick_link_errors layout, under a FrameLayout root, to
 * typed fields. inflate inflates the layout and passes the root to bind. bind looks up each child
 * by id in field order and throws NullPointerException naming the first one not found. Only when
 * every lookup succeeds does it call the private constructor. No field refers to the root, which
 * is reachable through getRoot.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentMagickLinkErrorsBinding implements ViewBinding {
  /**
   * Set from the cast in bind and returned by getRoot as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emailLabelTextView;

  @NonNull
  public final TextView emailValueTextView;

  @NonNull
  public final TextView errorHeaderTextView;

  /**
   * findChildViewById returns whatever type the receiving variable declares, so a view of another
   * type under this id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView errorIconImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final LoadButton loginByPasswordLoadButton;

  @NonNull
  public final TextView lsLabelTextView;

  @NonNull
  public final TextView lsValueTextView;

  private FragmentMagickLinkErrorsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emailLabelTextView, @NonNull TextView emailValueTextView,
      @NonNull TextView errorHeaderTextView, @NonNull ImageView errorIconImageView,
      @NonNull TextView errorMessageTextView, @NonNull LoadButton loginByPasswordLoadButton,
      @NonNull TextView lsLabelTextView, @NonNull TextView lsValueTextView) {
    this.rootView = rootView;
    this.emailLabelTextView = emailLabelTextView;
    this.emailValueTextView = emailValueTextView;
    this.errorHeaderTextView = errorHeaderTextView;
    this.errorIconImageView = errorIconImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.loginByPasswordLoadButton = loginByPasswordLoadButton;
    this.lsLabelTextView = lsLabelTextView;
    this.lsValueTextView = lsValueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagickLinkErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagickLinkErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters. addView
    // below attaches only when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_magick_link_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagickLinkErrorsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Every lookup sets id first, so a null result breaks here with id still naming that view.
    // E.g. a missing errorIconImageView leaves id at R.id.errorIconImageView, and the four later
    // views are not searched.
    missingId: {
      id = R.id.emailLabelTextView;
      TextView emailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailValueTextView;
      TextView emailValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailValueTextView == null) {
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

      id = R.id.loginByPasswordLoadButton;
      LoadButton loginByPasswordLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (loginByPasswordLoadButton == null) {
        break missingId;
      }

      id = R.id.lsLabelTextView;
      TextView lsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsLabelTextView == null) {
        break missingId;
      }

      id = R.id.lsValueTextView;
      TextView lsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsValueTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting the root throws ClassCastException
      // if it is not a FrameLayout.
      return new FragmentMagickLinkErrorsBinding((FrameLayout) rootView, emailLabelTextView,
          emailValueTextView, errorHeaderTextView, errorIconImageView, errorMessageTextView,
          loginByPasswordLoadButton, lsLabelTextView, lsValueTextView);
    }
    // Converts the numeric id into a resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

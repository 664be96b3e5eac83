/*
 * Binds the new-password screen's layout to typed view references, so callers reach each view
 * through a field instead of looking it up by id. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up eight required child views in a fixed order and stops at
 * the first one it cannot find. If all are present, it builds the immutable binding; otherwise it
 * throws with the resource name of the missing id. Callers should reach the whole layout through
 * getRoot, which bind casts to ConstraintLayout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentNewPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a visible widget, yet bind still
   * treats it as required and fails if it is absent.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LoadButton changePasswordLoadButton;

  @NonNull
  public final LinearLayout hostLayout;

  @NonNull
  public final TextView messageAboutPassword;

  @NonNull
  public final CardCheckNewPassword passwordCardCheckNewPassword;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toolbarLogoImageView;

  /**
   * Private so that instances come only from bind, after every field has been found non-null; the
   * fields are final and never reassigned afterwards.
   */
  private FragmentNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull Barrier barrier1,
      @NonNull LoadButton changePasswordLoadButton, @NonNull LinearLayout hostLayout,
      @NonNull TextView messageAboutPassword,
      @NonNull CardCheckNewPassword passwordCardCheckNewPassword,
      @NonNull TextView titleTextView, @NonNull ImageView toolbarLogoImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.barrier1 = barrier1;
    this.changePasswordLoadButton = changePasswordLoadButton;
    this.hostLayout = hostLayout;
    this.messageAboutPassword = messageAboutPassword;
    this.passwordCardCheckNewPassword = passwordCardCheckNewPassword;
    this.titleTextView = titleTextView;
    this.toolbarLogoImageView = toolbarLogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. Attachment is then done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if backImageView is found but barrier1 is not, id equals R.id.barrier1 when
      // control reaches the error below.
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.changePasswordLoadButton;
      LoadButton changePasswordLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLoadButton == null) {
        break missingId;
      }

      id = R.id.host_layout;
      LinearLayout hostLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostLayout == null) {
        break missingId;
      }

      id = R.id.messageAboutPassword;
      TextView messageAboutPassword = ViewBindings.findChildViewById(rootView, id);
      if (messageAboutPassword == null) {
        break missingId;
      }

      id = R.id.passwordCardCheckNewPassword;
      CardCheckNewPassword passwordCardCheckNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (passwordCardCheckNewPassword == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLogoImageView;
      ImageView toolbarLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoImageView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentNewPasswordBinding((ConstraintLayout) rootView, backImageView, barrier1,
          changePasswordLoadButton, hostLayout, messageAboutPassword, passwordCardCheckNewPassword,
          titleTextView, toolbarLogoImageView);
    }
    // getResourceName turns the failing int id into a "package:id/name" string, so the message
    // names the view, such as barrier1, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

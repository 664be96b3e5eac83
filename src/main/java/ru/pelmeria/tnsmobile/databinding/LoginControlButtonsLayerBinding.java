/*
 * Binds the login_control_buttons_layer layout, a ConstraintLayout containing a Barrier, two
 * divider views, a LoadButton, a TextView and a Button. inflate produces the root and passes it to
 * bind. bind checks six ids in the declared order and either builds the instance or throws a
 * NullPointerException naming the first missing one. Fields are final and fixed once built.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class LoginControlButtonsLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions views rather than drawing. It is still
   * bound and required like the visible children.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * Held as a plain View, so any widget type under this id passes. The same holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LoadButton loginLoadButton;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final Button takeLinkButton;

  private LoginControlButtonsLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull View divider1, @NonNull View divider2,
      @NonNull LoadButton loginLoadButton, @NonNull TextView orTextView,
      @NonNull Button takeLinkButton) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.loginLoadButton = loginLoadButton;
    this.orTextView = orTextView;
    this.takeLinkButton = takeLinkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginControlButtonsLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginControlButtonsLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what gets returned and bound. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.login_control_buttons_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginControlButtonsLayerBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: barrier1 is checked first and takeLinkButton last, so a
    // layout lacking both would report barrier1.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.loginLoadButton;
      LoadButton loginLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadButton == null) {
        break missingId;
      }

      id = R.id.orTextView;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.takeLinkButton;
      Button takeLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (takeLinkButton == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root is then cast to ConstraintLayout, which throws if
      // the layout's root is another type.
      return new LoginControlButtonsLayerBinding((ConstraintLayout) rootView, barrier1, divider1,
          divider2, loginLoadButton, orTextView, takeLinkButton);
    }
    // Only a break reaches this point, carrying the id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

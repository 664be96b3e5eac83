/*
 * Gives typed access to the six views of the fragment_digital_receipt_connection layout, whose
 * root is a LinearLayout. inflate builds the tree from the layout and passes its root to bind,
 * which callers can also use on a tree they inflated themselves. bind looks up each view by id in
 * a fixed order; it builds the binding if all six are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDigitalReceiptConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named like buttons, btnChangeEmail and btnSendEmail are bound as TextView, so the
   * layout may use a TextView or any subclass of it, Button included.
   */
  @NonNull
  public final TextView btnChangeEmail;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView btnSendEmail;

  /**
   * The view under digital_receipt_email must be a FieldView or a subclass, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final FieldView digitalReceiptEmail;

  @NonNull
  public final TextView digitalReceiptText;

  @NonNull
  public final TextView digitalReceiptTitle;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private FragmentDigitalReceiptConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeEmail, @NonNull Button btnContinue,
      @NonNull TextView btnSendEmail, @NonNull FieldView digitalReceiptEmail,
      @NonNull TextView digitalReceiptText, @NonNull TextView digitalReceiptTitle) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.btnContinue = btnContinue;
    this.btnSendEmail = btnSendEmail;
    this.digitalReceiptEmail = digitalReceiptEmail;
    this.digitalReceiptText = digitalReceiptText;
    this.digitalReceiptTitle = digitalReceiptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create layout params for the root, while a false attach flag
    // keeps the returned view the root itself.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_connection, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the code after this block can report exactly which
    // view was missing.
    missingId: {
      id = R.id.btn_change_email;
      TextView btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_send_email;
      TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.digital_receipt_email;
      FieldView digitalReceiptEmail = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptEmail == null) {
        break missingId;
      }

      id = R.id.digital_receipt_text;
      TextView digitalReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptText == null) {
        break missingId;
      }

      id = R.id.digital_receipt_title;
      TextView digitalReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDigitalReceiptConnectionBinding((LinearLayout) rootView, btnChangeEmail,
          btnContinue, btnSendEmail, digitalReceiptEmail, digitalReceiptText, digitalReceiptTitle);
    }
    // Example: if the first three lookups succeed and digital_receipt_email is missing, id is
    // R.id.digital_receipt_email and the message ends with id/digital_receipt_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

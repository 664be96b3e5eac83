/*
 * Gives typed access to the three views of the fragment_digital_receipt_change_email layout, whose
 * root is a LinearLayout. inflate builds that tree and passes its root to bind. bind finds the
 * button, the FieldView and the title by id, builds the binding if all three exist, and otherwise
 * throws a NullPointerException naming the first id it missed.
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

public final class FragmentDigitalReceiptChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * The view found under digital_receipt_email must be a FieldView or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FieldView digitalReceiptEmail;

  @NonNull
  public final TextView digitalReceiptTitle;

  private FragmentDigitalReceiptChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull FieldView digitalReceiptEmail,
      @NonNull TextView digitalReceiptTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.digitalReceiptEmail = digitalReceiptEmail;
    this.digitalReceiptTitle = digitalReceiptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptChangeEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptChangeEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so that inflate returns the root itself; adding it to the parent
    // is done by the next step.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_change_email, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptChangeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup under way, so after an early exit it names the view
    // that was not found.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.digital_receipt_email;
      FieldView digitalReceiptEmail = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptEmail == null) {
        break missingId;
      }

      id = R.id.digital_receipt_title;
      TextView digitalReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDigitalReceiptChangeEmailBinding((LinearLayout) rootView, btnContinue,
          digitalReceiptEmail, digitalReceiptTitle);
    }
    // Example: if btn_continue is found but digital_receipt_email is not, the message ends with
    // id/digital_receipt_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

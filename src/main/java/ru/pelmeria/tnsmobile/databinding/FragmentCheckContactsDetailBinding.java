/*
 * Binds the fragment_check_contacts_detail layout, a LinearLayout root, to ten typed fields: a
 * Button, six TextViews that form three value-and-label pairs, a LinearLayout, a notification
 * TextView, and newTicketLayout. bind looks up nine children by ID and stops at the first missing
 * one with a NullPointerException naming it. The tenth field, newTicketLayout, is the root itself.
 * The inflate overloads only create the tree and pass it to bind.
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

public final class FragmentCheckContactsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView fieldEmail;

  @NonNull
  public final TextView fieldEmailLabel;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView fieldNameLabel;

  @NonNull
  public final TextView fieldPhone;

  @NonNull
  public final TextView fieldPhoneLabel;

  @NonNull
  public final LinearLayout mainFormLayout;

  /**
   * Holds the same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final LinearLayout newTicketLayout;

  @NonNull
  public final TextView notificationBlock;

  /**
   * Receives the root twice, once as rootView and once as newTicketLayout.
   */
  private FragmentCheckContactsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull TextView fieldEmail, @NonNull TextView fieldEmailLabel,
      @NonNull TextView fieldName, @NonNull TextView fieldNameLabel, @NonNull TextView fieldPhone,
      @NonNull TextView fieldPhoneLabel, @NonNull LinearLayout mainFormLayout,
      @NonNull LinearLayout newTicketLayout, @NonNull TextView notificationBlock) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.fieldEmail = fieldEmail;
    this.fieldEmailLabel = fieldEmailLabel;
    this.fieldName = fieldName;
    this.fieldNameLabel = fieldNameLabel;
    this.fieldPhone = fieldPhone;
    this.fieldPhoneLabel = fieldPhoneLabel;
    this.mainFormLayout = mainFormLayout;
    this.newTicketLayout = newTicketLayout;
    this.notificationBlock = notificationBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckContactsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckContactsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned View is the inflated root; with true, inflate
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_check_contacts_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckContactsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error message: if both field_name and field_phone are absent, the
    // break at field_name fires first and only that ID is reported.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.field_email;
      TextView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_email_label;
      TextView fieldEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmailLabel == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_name_label;
      TextView fieldNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldNameLabel == null) {
        break missingId;
      }

      id = R.id.field_phone;
      TextView fieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhone == null) {
        break missingId;
      }

      id = R.id.field_phone_label;
      TextView fieldPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoneLabel == null) {
        break missingId;
      }

      id = R.id.main_form_layout;
      LinearLayout mainFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFormLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as newTicketLayout, so this step never breaks
      // out of the block, though the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout newTicketLayout = (LinearLayout) rootView;

      id = R.id.notification_block;
      TextView notificationBlock = ViewBindings.findChildViewById(rootView, id);
      if (notificationBlock == null) {
        break missingId;
      }

      return new FragmentCheckContactsDetailBinding((LinearLayout) rootView, btnContinue, fieldEmail,
          fieldEmailLabel, fieldName, fieldNameLabel, fieldPhone, fieldPhoneLabel, mainFormLayout,
          newTicketLayout, notificationBlock);
    }
    // getResourceName gives the package:id/entry form, and concat appends it to the fixed prefix
    // to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

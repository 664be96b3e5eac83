/*
 * Binds the three FieldView entries of the contact-details fields layout (email, name, phone) to
 * fields. inflate attaches the layout's content into the caller's parent and hands that parent to
 * bind, which looks each FieldView up beneath it and throws for the first one missing.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class ContactDetailsFieldsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FieldView fieldEmail;

  @NonNull
  public final FieldView fieldName;

  @NonNull
  public final FieldView fieldPhone;

  private ContactDetailsFieldsLayoutBinding(@NonNull View rootView,
      @NonNull FieldView fieldEmail, @NonNull FieldView fieldName, @NonNull FieldView fieldPhone) {
    this.rootView = rootView;
    this.fieldEmail = fieldEmail;
    this.fieldName = fieldName;
    this.fieldPhone = fieldPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", before the inflater is touched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.contact_details_fields_layout, parent);
    // bind receives the parent, not an inflated root, because the views were added directly under
    // it.
    return bind(parent);
  }

  @NonNull
  public static ContactDetailsFieldsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // The lookup order email, name, phone decides which id is reported when more than one is
      // absent. With name and phone both missing, only field_name appears in the message.
      id = R.id.field_email;
      FieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_name;
      FieldView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_phone;
      FieldView fieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhone == null) {
        break missingId;
      }

      return new ContactDetailsFieldsLayoutBinding(rootView, fieldEmail, fieldName, fieldPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

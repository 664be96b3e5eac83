/*
 * Binds the address FieldView, the locality Spinner and the region value TextView of the
 * contact-details region layout. inflate attaches the layout's views into the given parent and
 * binds from that parent, which then serves as the root returned by getRoot. bind finds the three
 * views under the root in a fixed order and throws on the first that is absent, so a returned
 * object never carries a null field.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class ContactDetailsRegionLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FieldView fieldAddress;

  @NonNull
  public final Spinner localitySpinner;

  @NonNull
  public final TextView ticketRegionValue;

  private ContactDetailsRegionLayoutBinding(@NonNull View rootView,
      @NonNull FieldView fieldAddress, @NonNull Spinner localitySpinner,
      @NonNull TextView ticketRegionValue) {
    this.rootView = rootView;
    this.fieldAddress = fieldAddress;
    this.localitySpinner = localitySpinner;
    this.ticketRegionValue = ticketRegionValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflation, since both attaching and
    // binding need it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.contact_details_region_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactDetailsRegionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.field_address;
      FieldView fieldAddress = ViewBindings.findChildViewById(rootView, id);
      if (fieldAddress == null) {
        break missingId;
      }

      id = R.id.locality_spinner;
      Spinner localitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (localitySpinner == null) {
        break missingId;
      }

      id = R.id.ticket_region_value;
      TextView ticketRegionValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketRegionValue == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null views. The argument order here must
      // match the constructor's parameters.
      return new ContactDetailsRegionLayoutBinding(rootView, fieldAddress, localitySpinner,
          ticketRegionValue);
    }
    // Example: with the spinner missing, id is R.id.locality_spinner and the ticket_region_value
    // lookup is skipped, so the message ends with id/locality_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

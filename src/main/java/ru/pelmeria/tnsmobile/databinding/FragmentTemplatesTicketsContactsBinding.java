/*
 * Binds the fragment_templates_tickets_contacts layout to typed fields. The layout has a
 * LinearLayout root with a header TextView, three FieldViews and one Button. The inflate overloads
 * build the tree and pass its root to bind. bind resolves all five ids in order and constructs the
 * holder only when every one is present; otherwise it throws with the name of the first missing
 * view. The holder keeps references for callers to read input from the FieldViews and hook up the
 * Button.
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

public final class FragmentTemplatesTicketsContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentContactsHeaderTextView;

  @NonNull
  public final FieldView fragmentTemplatesTicketsContactsEmailFieldView;

  @NonNull
  public final FieldView fragmentTemplatesTicketsContactsNameInputFieldView;

  @NonNull
  public final FieldView fragmentTemplatesTicketsContactsPhoneFieldView;

  @NonNull
  public final Button fragmentTemplatesTicketsContactsSendTicketButton;

  /**
   * Private, so instances exist only through bind, which has already confirmed that all five views
   * are non-null.
   */
  private FragmentTemplatesTicketsContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentContactsHeaderTextView,
      @NonNull FieldView fragmentTemplatesTicketsContactsEmailFieldView,
      @NonNull FieldView fragmentTemplatesTicketsContactsNameInputFieldView,
      @NonNull FieldView fragmentTemplatesTicketsContactsPhoneFieldView,
      @NonNull Button fragmentTemplatesTicketsContactsSendTicketButton) {
    this.rootView = rootView;
    this.fragmentContactsHeaderTextView = fragmentContactsHeaderTextView;
    this.fragmentTemplatesTicketsContactsEmailFieldView = fragmentTemplatesTicketsContactsEmailFieldView;
    this.fragmentTemplatesTicketsContactsNameInputFieldView = fragmentTemplatesTicketsContactsNameInputFieldView;
    this.fragmentTemplatesTicketsContactsPhoneFieldView = fragmentTemplatesTicketsContactsPhoneFieldView;
    this.fragmentTemplatesTicketsContactsSendTicketButton = fragmentTemplatesTicketsContactsSendTicketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root itself, typed narrower than View. Callers can use it as the
    // fragment's content view without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesTicketsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatesTicketsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than the parent. The parent, if any,
    // still determines layout params. Attaching happens afterwards only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_templates_tickets_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesTicketsContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out to the throw, with id left pointing at the view that failed.
    // Because the checks run top to bottom, the first gap in the layout is the one reported.
    missingId: {
      id = R.id.fragment_contacts_header_text_view;
      TextView fragmentContactsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactsHeaderTextView == null) {
        break missingId;
      }

      // The three FieldViews are found by their own ids. Two of the same type can't be mixed up,
      // since each lookup uses a distinct id.
      id = R.id.fragment_templates_tickets_contacts_email_field_view;
      FieldView fragmentTemplatesTicketsContactsEmailFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemplatesTicketsContactsEmailFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_templates_tickets_contacts_name_input_field_view;
      FieldView fragmentTemplatesTicketsContactsNameInputFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemplatesTicketsContactsNameInputFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_templates_tickets_contacts_phone_field_view;
      FieldView fragmentTemplatesTicketsContactsPhoneFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemplatesTicketsContactsPhoneFieldView == null) {
        break missingId;
      }

      // Checked last. If only the Button is absent, the other four lookups still run before the
      // failure.
      id = R.id.fragment_templates_tickets_contacts_send_ticket_button;
      Button fragmentTemplatesTicketsContactsSendTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemplatesTicketsContactsSendTicketButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentTemplatesTicketsContactsBinding((LinearLayout) rootView,
          fragmentContactsHeaderTextView, fragmentTemplatesTicketsContactsEmailFieldView,
          fragmentTemplatesTicketsContactsNameInputFieldView,
          fragmentTemplatesTicketsContactsPhoneFieldView,
          fragmentTemplatesTicketsContactsSendTicketButton);
    }
    // getResourceName maps the int id back to its resource name, so the message identifies the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

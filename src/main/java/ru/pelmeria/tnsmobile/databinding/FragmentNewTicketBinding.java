/*
 * Binds the new-ticket form layout, which has a LinearLayout root, to typed fields for its
 * buttons, text views, field view and nested form layouts. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each child by id in a fixed order and throws on the
 * first one missing. newTicketLayout is the exception to the lookups: it is not searched for but
 * taken from the root view itself. As a result, it and getRoot refer to the same object.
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
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentNewTicketBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to LinearLayout both for this field and for
   * newTicketLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadButton addTicketButton;

  @NonNull
  public final TextView attachmentRequirementsTextView;

  @NonNull
  public final FieldView fieldText;

  @NonNull
  public final Button fileAttachButton;

  @NonNull
  public final LinearLayout mainFormLayout;

  /**
   * Holds the same instance as rootView, because bind assigns the root itself here instead of
   * finding a child.
   */
  @NonNull
  public final LinearLayout newTicketLayout;

  @NonNull
  public final LinearLayout newTicketScrollLayout;

  @NonNull
  public final TextView newTicketSubtitleValue;

  @NonNull
  public final LinearLayout secondFormLayout;

  @NonNull
  public final TextView ticketThemeName;

  private FragmentNewTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LoadButton addTicketButton, @NonNull TextView attachmentRequirementsTextView,
      @NonNull FieldView fieldText, @NonNull Button fileAttachButton,
      @NonNull LinearLayout mainFormLayout, @NonNull LinearLayout newTicketLayout,
      @NonNull LinearLayout newTicketScrollLayout, @NonNull TextView newTicketSubtitleValue,
      @NonNull LinearLayout secondFormLayout, @NonNull TextView ticketThemeName) {
    this.rootView = rootView;
    this.addTicketButton = addTicketButton;
    this.attachmentRequirementsTextView = attachmentRequirementsTextView;
    this.fieldText = fieldText;
    this.fileAttachButton = fileAttachButton;
    this.mainFormLayout = mainFormLayout;
    this.newTicketLayout = newTicketLayout;
    this.newTicketScrollLayout = newTicketScrollLayout;
    this.newTicketSubtitleValue = newTicketSubtitleValue;
    this.secondFormLayout = secondFormLayout;
    this.ticketThemeName = ticketThemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent supply layout
    // params while the attachment stays explicit. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order. When a view is missing, the views after it are never checked,
      // and the error names only the first one absent.
      id = R.id.add_ticket_button;
      LoadButton addTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (addTicketButton == null) {
        break missingId;
      }

      id = R.id.attachment_requirements_text_view;
      TextView attachmentRequirementsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRequirementsTextView == null) {
        break missingId;
      }

      id = R.id.field_text;
      FieldView fieldText = ViewBindings.findChildViewById(rootView, id);
      if (fieldText == null) {
        break missingId;
      }

      id = R.id.file_attach_button;
      Button fileAttachButton = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachButton == null) {
        break missingId;
      }

      id = R.id.main_form_layout;
      LinearLayout mainFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFormLayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only rootView's children, so the root is used
      // directly here and can never be missing. id is not changed at this step, so a later failure
      // still reports its own id.
      LinearLayout newTicketLayout = (LinearLayout) rootView;

      id = R.id.new_ticket_scroll_layout;
      LinearLayout newTicketScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTicketScrollLayout == null) {
        break missingId;
      }

      id = R.id.new_ticket_subtitle_value;
      TextView newTicketSubtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (newTicketSubtitleValue == null) {
        break missingId;
      }

      id = R.id.second_form_layout;
      LinearLayout secondFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFormLayout == null) {
        break missingId;
      }

      id = R.id.ticket_theme_name;
      TextView ticketThemeName = ViewBindings.findChildViewById(rootView, id);
      if (ticketThemeName == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, the same cast already applied to
      // newTicketLayout above.
      return new FragmentNewTicketBinding((LinearLayout) rootView, addTicketButton,
          attachmentRequirementsTextView, fieldText, fileAttachButton, mainFormLayout,
          newTicketLayout, newTicketScrollLayout, newTicketSubtitleValue, secondFormLayout,
          ticketThemeName);
    }
    // Builds the message from the last id tried. If, say, main_form_layout is absent, the text
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

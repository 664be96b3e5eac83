/*
 * Turns the ticket detail layout R.layout.fragment_ticket_detail, whose root is a RelativeLayout,
 * into a holder of typed view references. inflate builds the tree and passes its root to bind.
 * bind looks up nine children by id in a fixed order, then calls the private constructor or throws
 * naming the first absent id. No field aliases the root here, so getRoot is the only way to reach
 * it, and every public field comes from a lookup.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attachmentRequirementsTextView;

  @NonNull
  public final Button fileAttachButton;

  @NonNull
  public final Button saveFileForMessageButton;

  @NonNull
  public final LinearLayout ticketDetailLayout;

  @NonNull
  public final RelativeLayout ticketDetailLayoutFilesWrapper;

  @NonNull
  public final LinearLayout ticketDetailLayoutFilesWrapperScrollLayout;

  @NonNull
  public final RelativeLayout ticketDetailLayoutMessageWrapper;

  @NonNull
  public final LinearLayout ticketFilesAttachLayout;

  @NonNull
  public final RelativeLayout ticketSendMessageLayout;

  private FragmentTicketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attachmentRequirementsTextView, @NonNull Button fileAttachButton,
      @NonNull Button saveFileForMessageButton, @NonNull LinearLayout ticketDetailLayout,
      @NonNull RelativeLayout ticketDetailLayoutFilesWrapper,
      @NonNull LinearLayout ticketDetailLayoutFilesWrapperScrollLayout,
      @NonNull RelativeLayout ticketDetailLayoutMessageWrapper,
      @NonNull LinearLayout ticketFilesAttachLayout, @NonNull RelativeLayout ticketSendMessageLayout) {
    this.rootView = rootView;
    this.attachmentRequirementsTextView = attachmentRequirementsTextView;
    this.fileAttachButton = fileAttachButton;
    this.saveFileForMessageButton = saveFileForMessageButton;
    this.ticketDetailLayout = ticketDetailLayout;
    this.ticketDetailLayoutFilesWrapper = ticketDetailLayoutFilesWrapper;
    this.ticketDetailLayoutFilesWrapperScrollLayout = ticketDetailLayoutFilesWrapperScrollLayout;
    this.ticketDetailLayoutMessageWrapper = ticketDetailLayoutMessageWrapper;
    this.ticketFilesAttachLayout = ticketFilesAttachLayout;
    this.ticketSendMessageLayout = ticketSendMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot false makes inflate return the layout
    // root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_ticket_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup; otherwise the view is attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.attachment_requirements_text_view;
      // Each assignment casts to the declared type, so a view of the wrong class fails with
      // ClassCastException instead of the missing-view message.
      TextView attachmentRequirementsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRequirementsTextView == null) {
        break missingId;
      }

      id = R.id.file_attach_button;
      Button fileAttachButton = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachButton == null) {
        break missingId;
      }

      id = R.id.save_file_for_message_button;
      Button saveFileForMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveFileForMessageButton == null) {
        break missingId;
      }

      id = R.id.ticket_detail_layout;
      LinearLayout ticketDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailLayout == null) {
        break missingId;
      }

      id = R.id.ticket_detail_layout_files_wrapper;
      // Lookups search every level below the root, so nested wrappers such as this one and its
      // scroll layout are found wherever they sit in the tree.
      RelativeLayout ticketDetailLayoutFilesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailLayoutFilesWrapper == null) {
        break missingId;
      }

      id = R.id.ticket_detail_layout_files_wrapper_scroll_layout;
      LinearLayout ticketDetailLayoutFilesWrapperScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailLayoutFilesWrapperScrollLayout == null) {
        break missingId;
      }

      id = R.id.ticket_detail_layout_message_wrapper;
      RelativeLayout ticketDetailLayoutMessageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailLayoutMessageWrapper == null) {
        break missingId;
      }

      id = R.id.ticket_files_attach_layout;
      LinearLayout ticketFilesAttachLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketFilesAttachLayout == null) {
        break missingId;
      }

      id = R.id.ticket_send_message_layout;
      RelativeLayout ticketSendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSendMessageLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeeded; a root that is not a
      // RelativeLayout throws ClassCastException even though every child was found.
      return new FragmentTicketDetailBinding((RelativeLayout) rootView, attachmentRequirementsTextView,
          fileAttachButton, saveFileForMessageButton, ticketDetailLayout,
          ticketDetailLayoutFilesWrapper, ticketDetailLayoutFilesWrapperScrollLayout,
          ticketDetailLayoutMessageWrapper, ticketFilesAttachLayout, ticketSendMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named. For example, with file_attach_button
    // and ticket_send_message_layout both missing, the message names file_attach_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

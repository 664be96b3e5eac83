/*
 * Holds typed references to the connect-emails layout's two buttons, three text views and warning
 * icon, so callers read fields instead of searching the view tree. inflate adds the layout's
 * children straight into the given parent and then calls bind on that same parent, so the parent
 * becomes the root. bind looks up all six views under the root and builds the holder only when
 * every one is present. Otherwise it throws, naming the first id it could not find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;

public final class ConnectEmailsLayoutBinding implements ViewBinding {
  /**
   * The view the children were found under. With inflate this is the caller's parent itself, not a
   * new view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button connectEmailsLayoutConnectKvitButton;

  @NonNull
  public final Button connectEmailsLayoutConnectKvitToEmailButton;

  @NonNull
  public final TextView connectEmailsLayoutHeader;

  @NonNull
  public final TextView connectEmailsLayoutLinkMore;

  @NonNull
  public final TextView connectEmailsLayoutText;

  @NonNull
  public final ImageView connectEmailsLayoutWarningIcon;

  private ConnectEmailsLayoutBinding(@NonNull View rootView,
      @NonNull Button connectEmailsLayoutConnectKvitButton,
      @NonNull Button connectEmailsLayoutConnectKvitToEmailButton,
      @NonNull TextView connectEmailsLayoutHeader, @NonNull TextView connectEmailsLayoutLinkMore,
      @NonNull TextView connectEmailsLayoutText,
      @NonNull ImageView connectEmailsLayoutWarningIcon) {
    this.rootView = rootView;
    this.connectEmailsLayoutConnectKvitButton = connectEmailsLayoutConnectKvitButton;
    this.connectEmailsLayoutConnectKvitToEmailButton = connectEmailsLayoutConnectKvitToEmailButton;
    this.connectEmailsLayoutHeader = connectEmailsLayoutHeader;
    this.connectEmailsLayoutLinkMore = connectEmailsLayoutLinkMore;
    this.connectEmailsLayoutText = connectEmailsLayoutText;
    this.connectEmailsLayoutWarningIcon = connectEmailsLayoutWarningIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a real parent because the layout's children are attached into it at once and then
   * located from it by bind.
   */
  @NonNull
  public static ConnectEmailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, so a null parent never
    // reaches the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind is handed
    // parent rather than the inflater's return value.
    inflater.inflate(R.layout.connect_emails_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ConnectEmailsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.connect_emails_layout_connect_kvit_button;
      Button connectEmailsLayoutConnectKvitButton = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutConnectKvitButton == null) {
        break missingId;
      }

      id = R.id.connect_emails_layout_connect_kvit_to_email_button;
      Button connectEmailsLayoutConnectKvitToEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutConnectKvitToEmailButton == null) {
        break missingId;
      }

      id = R.id.connect_emails_layout_header;
      TextView connectEmailsLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutHeader == null) {
        break missingId;
      }

      id = R.id.connect_emails_layout_link_more;
      TextView connectEmailsLayoutLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutLinkMore == null) {
        break missingId;
      }

      id = R.id.connect_emails_layout_text;
      TextView connectEmailsLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutText == null) {
        break missingId;
      }

      id = R.id.connect_emails_layout_warning_icon;
      ImageView connectEmailsLayoutWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectEmailsLayoutWarningIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView is kept as a plain View, so no cast
      // can fail here.
      return new ConnectEmailsLayoutBinding(rootView, connectEmailsLayoutConnectKvitButton,
          connectEmailsLayoutConnectKvitToEmailButton, connectEmailsLayoutHeader,
          connectEmailsLayoutLinkMore, connectEmailsLayoutText, connectEmailsLayoutWarningIcon);
    }
    // Example: if both buttons exist but the header does not, id still holds
    // R.id.connect_emails_layout_header, the three lookups after it never run, and the message
    // ends with id/connect_emails_layout_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

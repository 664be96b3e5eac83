/*
 * Gives typed access to the twelve views of the fragment_digital_receipt layout, whose root is a
 * RelativeLayout. Callers create it through inflate, which builds the tree and passes it on, or
 * through bind on a tree that already exists. bind looks up each view by id in a fixed order and
 * builds the binding only if all of them are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Containers such as the two LinearLayouts and
 * the nested RelativeLayout are bound as well, so they count as required too.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDigitalReceiptBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed as RelativeLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final TextView changeEmailLink;

  @NonNull
  public final TextView digitalReceiptDisconnect;

  /**
   * A container that is bound as a field of its own, so the layout must give it this id even if no
   * code outside reads it.
   */
  @NonNull
  public final LinearLayout digitalReceiptDisconnectLayout;

  @NonNull
  public final LinearLayout digitalReceiptLayout;

  @NonNull
  public final TextView digitalReceiptText;

  @NonNull
  public final TextView digitalReceiptTitle;

  /**
   * A RelativeLayout inside the root, bound by id like the leaf views, so its own id must be
   * present in the layout.
   */
  @NonNull
  public final RelativeLayout fragmentDigitalReceiptConfirmation;

  /**
   * The field name follows the spelling of the id it is looked up by,
   * fragment_digital_receipt_confrimation_message; renaming one without the other breaks the
   * lookup.
   */
  @NonNull
  public final TextView fragmentDigitalReceiptConfrimationMessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button repeatLinkButton;

  /**
   * Private, so the only caller is bind, after each of the twelve lookups has returned a non-null
   * view.
   */
  private FragmentDigitalReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull TextView changeEmailLink,
      @NonNull TextView digitalReceiptDisconnect,
      @NonNull LinearLayout digitalReceiptDisconnectLayout,
      @NonNull LinearLayout digitalReceiptLayout, @NonNull TextView digitalReceiptText,
      @NonNull TextView digitalReceiptTitle,
      @NonNull RelativeLayout fragmentDigitalReceiptConfirmation,
      @NonNull TextView fragmentDigitalReceiptConfrimationMessage, @NonNull TextView header,
      @NonNull ImageView icon, @NonNull Button repeatLinkButton) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.changeEmailLink = changeEmailLink;
    this.digitalReceiptDisconnect = digitalReceiptDisconnect;
    this.digitalReceiptDisconnectLayout = digitalReceiptDisconnectLayout;
    this.digitalReceiptLayout = digitalReceiptLayout;
    this.digitalReceiptText = digitalReceiptText;
    this.digitalReceiptTitle = digitalReceiptTitle;
    this.fragmentDigitalReceiptConfirmation = fragmentDigitalReceiptConfirmation;
    this.fragmentDigitalReceiptConfrimationMessage = fragmentDigitalReceiptConfrimationMessage;
    this.header = header;
    this.icon = icon;
    this.repeatLinkButton = repeatLinkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root get no layout params
    // from a parent until the root is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so that inflate returns the new root rather than the parent, which
    // is what bind needs to search.
    View root = inflater.inflate(R.layout.fragment_digital_receipt, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, the labeled block is left with id set to that lookup's id, and only the
    // code after the block runs.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.change_email_link;
      TextView changeEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailLink == null) {
        break missingId;
      }

      id = R.id.digital_receipt_disconnect;
      TextView digitalReceiptDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptDisconnect == null) {
        break missingId;
      }

      id = R.id.digital_receipt_disconnect_layout;
      LinearLayout digitalReceiptDisconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.digital_receipt_layout;
      LinearLayout digitalReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitalReceiptLayout == null) {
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

      id = R.id.fragment_digital_receipt_confirmation;
      RelativeLayout fragmentDigitalReceiptConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptConfirmation == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_confrimation_message;
      TextView fragmentDigitalReceiptConfrimationMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptConfrimationMessage == null) {
        break missingId;
      }

      // header and icon are short ids; if either appears more than once under the root, only one
      // of those views is bound to the field.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.repeat_link_button;
      Button repeatLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatLinkButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentDigitalReceiptBinding((RelativeLayout) rootView, btnConnect,
          changeEmailLink, digitalReceiptDisconnect, digitalReceiptDisconnectLayout,
          digitalReceiptLayout, digitalReceiptText, digitalReceiptTitle,
          fragmentDigitalReceiptConfirmation, fragmentDigitalReceiptConfrimationMessage, header,
          icon, repeatLinkButton);
    }
    // Example: if btn_connect and change_email_link are found but digital_receipt_disconnect is
    // not, id holds R.id.digital_receipt_disconnect and the message ends with
    // id/digital_receipt_disconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

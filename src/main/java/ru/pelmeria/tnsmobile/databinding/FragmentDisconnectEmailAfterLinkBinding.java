/*
 * Connects the fragment_disconnect_email_after_link layout to typed fields for its head text,
 * image, lc button, message text and success layout, all stored with the FrameLayout root. Both
 * inflate overloads end in bind, which looks the five views up by id in a fixed order and fails on
 * the first one that is absent. Every field is final and filled only through bind, so a binding
 * either holds all five views or is never created.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDisconnectEmailAfterLinkBinding implements ViewBinding {
  /**
   * The FrameLayout the layout inflates to; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentDigitalReceiptDisconnectEmailAfterHeadTextView;

  @NonNull
  public final ImageView fragmentDigitalReceiptDisconnectEmailAfterImageView;

  @NonNull
  public final Button fragmentDigitalReceiptDisconnectEmailAfterLcButton;

  @NonNull
  public final TextView fragmentDigitalReceiptDisconnectEmailAfterMessageTextView;

  @NonNull
  public final LinearLayout fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout;

  private FragmentDisconnectEmailAfterLinkBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentDigitalReceiptDisconnectEmailAfterHeadTextView,
      @NonNull ImageView fragmentDigitalReceiptDisconnectEmailAfterImageView,
      @NonNull Button fragmentDigitalReceiptDisconnectEmailAfterLcButton,
      @NonNull TextView fragmentDigitalReceiptDisconnectEmailAfterMessageTextView,
      @NonNull LinearLayout fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout) {
    this.rootView = rootView;
    this.fragmentDigitalReceiptDisconnectEmailAfterHeadTextView = fragmentDigitalReceiptDisconnectEmailAfterHeadTextView;
    this.fragmentDigitalReceiptDisconnectEmailAfterImageView = fragmentDigitalReceiptDisconnectEmailAfterImageView;
    this.fragmentDigitalReceiptDisconnectEmailAfterLcButton = fragmentDigitalReceiptDisconnectEmailAfterLcButton;
    this.fragmentDigitalReceiptDisconnectEmailAfterMessageTextView = fragmentDigitalReceiptDisconnectEmailAfterMessageTextView;
    this.fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout = fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisconnectEmailAfterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisconnectEmailAfterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disconnect_email_after_link, parent, false);
    // Passing true with a null parent throws NullPointerException here, since addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisconnectEmailAfterLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order matters only for the error: if both the image and the success layout are missing, the
    // image is reported because its lookup runs first.
    missingId: {
      id = R.id.fragment_digital_receipt_disconnect_email_after_head_text_view;
      TextView fragmentDigitalReceiptDisconnectEmailAfterHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAfterHeadTextView == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_after_image_view;
      ImageView fragmentDigitalReceiptDisconnectEmailAfterImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAfterImageView == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_after_lc_button;
      Button fragmentDigitalReceiptDisconnectEmailAfterLcButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAfterLcButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_after_message_text_view;
      TextView fragmentDigitalReceiptDisconnectEmailAfterMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAfterMessageTextView == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_after_success_layout;
      LinearLayout fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a layout whose top element is another type passes every
      // lookup and then fails here with ClassCastException.
      return new FragmentDisconnectEmailAfterLinkBinding((FrameLayout) rootView,
          fragmentDigitalReceiptDisconnectEmailAfterHeadTextView,
          fragmentDigitalReceiptDisconnectEmailAfterImageView,
          fragmentDigitalReceiptDisconnectEmailAfterLcButton,
          fragmentDigitalReceiptDisconnectEmailAfterMessageTextView,
          fragmentDigitalReceiptDisconnectEmailAfterSuccessLayout);
    }
    // getResourceName returns the package:type/entry form, so when the lc button is the first
    // absent view the message ends in
    // id/fragment_digital_receipt_disconnect_email_after_lc_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

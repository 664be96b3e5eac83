/*
 * Binds the fragment_digital_receipt_ad layout, whose root is a NestedScrollView, to nine typed
 * child fields. inflate builds the tree and passes the root to bind. bind resolves the nine ids in
 * the order the fields are declared and constructs the binding only when every lookup succeeds.
 * Otherwise it throws NullPointerException naming the first missing id, so a returned binding
 * never has a null field.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDigitalReceiptAdBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind casts the given root to
   * it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView fragmentDigitalReceiptAdCloseIcon;

  /**
   * This is a separate TextView with its own id, looked up independently of the close icon
   * ImageView.
   */
  @NonNull
  public final TextView fragmentDigitalReceiptAdCloseIconTimerCount;

  /**
   * This is a LinearLayout inside the root. Every child, the FieldView included, is looked up from
   * the root, so bind does not depend on which container holds it.
   */
  @NonNull
  public final LinearLayout fragmentDigitalReceiptAdEkvitLayout;

  @NonNull
  public final TextView fragmentDigitalReceiptAdHeader;

  @NonNull
  public final ImageView fragmentDigitalReceiptAdHeaderIcon;

  @NonNull
  public final ProgressBar fragmentDigitalReceiptAdSpinner;

  @NonNull
  public final Button fragmentDigitalReceiptAdSubscribeReceiptButton;

  @NonNull
  public final TextView fragmentDigitalReceiptAdText;

  /**
   * The name uses ReceiptEk rather than ReceiptAd because it follows its id,
   * fragment_digital_receipt_ek_email_field_view.
   */
  @NonNull
  public final FieldView fragmentDigitalReceiptEkEmailFieldView;

  private FragmentDigitalReceiptAdBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView fragmentDigitalReceiptAdCloseIcon,
      @NonNull TextView fragmentDigitalReceiptAdCloseIconTimerCount,
      @NonNull LinearLayout fragmentDigitalReceiptAdEkvitLayout,
      @NonNull TextView fragmentDigitalReceiptAdHeader,
      @NonNull ImageView fragmentDigitalReceiptAdHeaderIcon,
      @NonNull ProgressBar fragmentDigitalReceiptAdSpinner,
      @NonNull Button fragmentDigitalReceiptAdSubscribeReceiptButton,
      @NonNull TextView fragmentDigitalReceiptAdText,
      @NonNull FieldView fragmentDigitalReceiptEkEmailFieldView) {
    this.rootView = rootView;
    this.fragmentDigitalReceiptAdCloseIcon = fragmentDigitalReceiptAdCloseIcon;
    this.fragmentDigitalReceiptAdCloseIconTimerCount = fragmentDigitalReceiptAdCloseIconTimerCount;
    this.fragmentDigitalReceiptAdEkvitLayout = fragmentDigitalReceiptAdEkvitLayout;
    this.fragmentDigitalReceiptAdHeader = fragmentDigitalReceiptAdHeader;
    this.fragmentDigitalReceiptAdHeaderIcon = fragmentDigitalReceiptAdHeaderIcon;
    this.fragmentDigitalReceiptAdSpinner = fragmentDigitalReceiptAdSpinner;
    this.fragmentDigitalReceiptAdSubscribeReceiptButton = fragmentDigitalReceiptAdSubscribeReceiptButton;
    this.fragmentDigitalReceiptAdText = fragmentDigitalReceiptAdText;
    this.fragmentDigitalReceiptEkEmailFieldView = fragmentDigitalReceiptEkEmailFieldView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that was cast and stored in bind; it is the view to show or
    // attach.
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptAdBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    // The nine lookups run in field order, from the close icon to the email FieldView, and stop at
    // the first missing one.
    missingId: {
      id = R.id.fragment_digital_receipt_ad_close_icon;
      ImageView fragmentDigitalReceiptAdCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdCloseIcon == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_close_icon_timer_count;
      TextView fragmentDigitalReceiptAdCloseIconTimerCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdCloseIconTimerCount == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_ekvit_layout;
      LinearLayout fragmentDigitalReceiptAdEkvitLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdEkvitLayout == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_header;
      TextView fragmentDigitalReceiptAdHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdHeader == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_header_icon;
      ImageView fragmentDigitalReceiptAdHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdHeaderIcon == null) {
        break missingId;
      }

      // The spinner is required like every other child; a layout without this ProgressBar id fails
      // bind even if every other child is present.
      id = R.id.fragment_digital_receipt_ad_spinner;
      ProgressBar fragmentDigitalReceiptAdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_subscribe_receipt_button;
      Button fragmentDigitalReceiptAdSubscribeReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdSubscribeReceiptButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_text;
      TextView fragmentDigitalReceiptAdText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdText == null) {
        break missingId;
      }

      // This is the last lookup. If all eight earlier children exist and this FieldView does not,
      // id is R.id.fragment_digital_receipt_ek_email_field_view when the break runs.
      id = R.id.fragment_digital_receipt_ek_email_field_view;
      FieldView fragmentDigitalReceiptEkEmailFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptEkEmailFieldView == null) {
        break missingId;
      }

      // This is reached only after all nine lookups pass; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new FragmentDigitalReceiptAdBinding((NestedScrollView) rootView,
          fragmentDigitalReceiptAdCloseIcon, fragmentDigitalReceiptAdCloseIconTimerCount,
          fragmentDigitalReceiptAdEkvitLayout, fragmentDigitalReceiptAdHeader,
          fragmentDigitalReceiptAdHeaderIcon, fragmentDigitalReceiptAdSpinner,
          fragmentDigitalReceiptAdSubscribeReceiptButton, fragmentDigitalReceiptAdText,
          fragmentDigitalReceiptEkEmailFieldView);
    }
    // getResourceName maps the failing id to its package:type/entry name, and concat appends it to
    // the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

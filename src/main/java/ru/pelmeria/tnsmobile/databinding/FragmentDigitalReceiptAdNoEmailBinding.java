/*
 * Gives typed access to the views of the fragment_digital_receipt_ad_no_email layout, so callers
 * can reach them without repeated lookups. An instance comes only from bind, since the constructor
 * is private; the inflate overloads build the view tree from the layout and pass its root to bind.
 * bind looks up eight views by id under the root, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDigitalReceiptAdNoEmailBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out only through getRoot; it and the public fields below are
   * assigned once, in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentDigitalReceiptAdCloseIcon;

  @NonNull
  public final TextView fragmentDigitalReceiptAdCloseIconTimerCount;

  @NonNull
  public final ImageView fragmentDigitalReceiptAdLogoIcon;

  /**
   * FieldView is a project class; the view found under this id must be a FieldView or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FieldView fragmentDigitalReceiptAdNoEmailEditText;

  @NonNull
  public final TextView fragmentDigitalReceiptAdNoEmailHeader;

  @NonNull
  public final Button fragmentDigitalReceiptAdNoEmailSubmitButton;

  @NonNull
  public final TextView fragmentDigitalReceiptAdNoEmailText;

  /**
   * Like the other public fields, this one is declared non-null because bind stops before
   * construction if any lookup returns null.
   */
  @NonNull
  public final ProgressBar fragmentDigitalReceiptAdSpinner;

  /**
   * Private, so each instance passes through bind, which has already checked every argument for
   * null.
   */
  private FragmentDigitalReceiptAdNoEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentDigitalReceiptAdCloseIcon,
      @NonNull TextView fragmentDigitalReceiptAdCloseIconTimerCount,
      @NonNull ImageView fragmentDigitalReceiptAdLogoIcon,
      @NonNull FieldView fragmentDigitalReceiptAdNoEmailEditText,
      @NonNull TextView fragmentDigitalReceiptAdNoEmailHeader,
      @NonNull Button fragmentDigitalReceiptAdNoEmailSubmitButton,
      @NonNull TextView fragmentDigitalReceiptAdNoEmailText,
      @NonNull ProgressBar fragmentDigitalReceiptAdSpinner) {
    this.rootView = rootView;
    this.fragmentDigitalReceiptAdCloseIcon = fragmentDigitalReceiptAdCloseIcon;
    this.fragmentDigitalReceiptAdCloseIconTimerCount = fragmentDigitalReceiptAdCloseIconTimerCount;
    this.fragmentDigitalReceiptAdLogoIcon = fragmentDigitalReceiptAdLogoIcon;
    this.fragmentDigitalReceiptAdNoEmailEditText = fragmentDigitalReceiptAdNoEmailEditText;
    this.fragmentDigitalReceiptAdNoEmailHeader = fragmentDigitalReceiptAdNoEmailHeader;
    this.fragmentDigitalReceiptAdNoEmailSubmitButton = fragmentDigitalReceiptAdNoEmailSubmitButton;
    this.fragmentDigitalReceiptAdNoEmailText = fragmentDigitalReceiptAdNoEmailText;
    this.fragmentDigitalReceiptAdSpinner = fragmentDigitalReceiptAdSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptAdNoEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; without a parent the inflater has
    // nothing to build layout params from, so the layout_ attributes on the layout's root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptAdNoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attachment
    // stays false so that inflate returns the new root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_ad_no_email, parent, false);
    // Attaching is done here by hand; a true attachToParent needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptAdNoEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left early, id
    // still holds the id that was not found.
    missingId: {
      id = R.id.fragment_digital_receipt_ad_close_icon;
      // The lookups run in a fixed order and stop at the first miss, so if several views are
      // absent only the earliest one in this order is reported.
      ImageView fragmentDigitalReceiptAdCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdCloseIcon == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_close_icon_timer_count;
      TextView fragmentDigitalReceiptAdCloseIconTimerCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdCloseIconTimerCount == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_logo_icon;
      ImageView fragmentDigitalReceiptAdLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdLogoIcon == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_no_email_edit_text;
      FieldView fragmentDigitalReceiptAdNoEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdNoEmailEditText == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_no_email_header;
      TextView fragmentDigitalReceiptAdNoEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdNoEmailHeader == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_no_email_submit_button;
      Button fragmentDigitalReceiptAdNoEmailSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdNoEmailSubmitButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_no_email_text;
      TextView fragmentDigitalReceiptAdNoEmailText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdNoEmailText == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_ad_spinner;
      ProgressBar fragmentDigitalReceiptAdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptAdSpinner == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast makes bind throw a
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentDigitalReceiptAdNoEmailBinding((LinearLayout) rootView,
          fragmentDigitalReceiptAdCloseIcon, fragmentDigitalReceiptAdCloseIconTimerCount,
          fragmentDigitalReceiptAdLogoIcon, fragmentDigitalReceiptAdNoEmailEditText,
          fragmentDigitalReceiptAdNoEmailHeader, fragmentDigitalReceiptAdNoEmailSubmitButton,
          fragmentDigitalReceiptAdNoEmailText, fragmentDigitalReceiptAdSpinner);
    }
    // Example: if the first four lookups succeed and the header lookup returns null, id is
    // R.id.fragment_digital_receipt_ad_no_email_header, and getResourceName gives its full
    // package:type/entry name, so the message ends in
    // id/fragment_digital_receipt_ad_no_email_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

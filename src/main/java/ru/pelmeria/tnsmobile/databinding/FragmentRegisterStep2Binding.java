/*
 * Binds the fragment_register_step2 layout and exposes ten views under a LinearLayout root: two
 * LinearLayout blocks, a CheckBox with a separate TextView, the Setp2 address, ls label and ls
 * value TextViews, two Buttons and one more TextView. The inflate overloads build the tree and
 * call bind. bind fetches each child by id in a fixed sequence, stops at the first absent one and
 * reports its resource name in a NullPointerException. A successful bind yields a holder whose
 * public fields are all non-null, so calling code can use them without checks.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentRegisterStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout consentBlock;

  /**
   * The CheckBox and its TextView are separate views with separate ids; each must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final CheckBox fragmentDigitalAgreementAgree1;

  @NonNull
  public final TextView fragmentDigitalAgreementAgree1TextView;

  @NonNull
  public final TextView fragmentRegisterSetp2Address;

  @NonNull
  public final TextView fragmentRegisterSetp2LsLabel;

  @NonNull
  public final TextView fragmentRegisterSetp2LsValue;

  @NonNull
  public final Button fragmentRegisterStep2CancelButton;

  @NonNull
  public final TextView fragmentRegisterStep2PressingTheButton;

  @NonNull
  public final Button fragmentRegisterStep2SubmitButton;

  @NonNull
  public final LinearLayout noPaymentsBlock;

  /**
   * The parameters follow the same order as the lookups in bind. Six of them are TextViews and two
   * are Buttons, so swapping two arguments of the same type would compile and silently wire the
   * wrong view to a field.
   */
  private FragmentRegisterStep2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout consentBlock, @NonNull CheckBox fragmentDigitalAgreementAgree1,
      @NonNull TextView fragmentDigitalAgreementAgree1TextView,
      @NonNull TextView fragmentRegisterSetp2Address, @NonNull TextView fragmentRegisterSetp2LsLabel,
      @NonNull TextView fragmentRegisterSetp2LsValue,
      @NonNull Button fragmentRegisterStep2CancelButton,
      @NonNull TextView fragmentRegisterStep2PressingTheButton,
      @NonNull Button fragmentRegisterStep2SubmitButton, @NonNull LinearLayout noPaymentsBlock) {
    this.rootView = rootView;
    this.consentBlock = consentBlock;
    this.fragmentDigitalAgreementAgree1 = fragmentDigitalAgreementAgree1;
    this.fragmentDigitalAgreementAgree1TextView = fragmentDigitalAgreementAgree1TextView;
    this.fragmentRegisterSetp2Address = fragmentRegisterSetp2Address;
    this.fragmentRegisterSetp2LsLabel = fragmentRegisterSetp2LsLabel;
    this.fragmentRegisterSetp2LsValue = fragmentRegisterSetp2LsValue;
    this.fragmentRegisterStep2CancelButton = fragmentRegisterStep2CancelButton;
    this.fragmentRegisterStep2PressingTheButton = fragmentRegisterStep2PressingTheButton;
    this.fragmentRegisterStep2SubmitButton = fragmentRegisterStep2SubmitButton;
    this.noPaymentsBlock = noPaymentsBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the addView below attaches, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ten lookups run from consent_block to no_payments_block, and the first null breaks out with
    // id set to that view. For example, a layout missing only the submit button reports
    // fragment_register_step2_submit_button after the eight lookups before it succeeded.
    missingId: {
      id = R.id.consent_block;
      LinearLayout consentBlock = ViewBindings.findChildViewById(rootView, id);
      if (consentBlock == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_agree1;
      // The lookup result is cast to the local's declared type. A view under this id that is not a
      // CheckBox causes a ClassCastException here, not a null.
      CheckBox fragmentDigitalAgreementAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementAgree1 == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_agree1_text_view;
      TextView fragmentDigitalAgreementAgree1TextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementAgree1TextView == null) {
        break missingId;
      }

      id = R.id.fragment_register_setp2_address;
      TextView fragmentRegisterSetp2Address = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterSetp2Address == null) {
        break missingId;
      }

      id = R.id.fragment_register_setp2_ls_label;
      TextView fragmentRegisterSetp2LsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterSetp2LsLabel == null) {
        break missingId;
      }

      id = R.id.fragment_register_setp2_ls_value;
      TextView fragmentRegisterSetp2LsValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterSetp2LsValue == null) {
        break missingId;
      }

      id = R.id.fragment_register_step2_cancel_button;
      Button fragmentRegisterStep2CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep2CancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_register_step2_pressing_the_button;
      TextView fragmentRegisterStep2PressingTheButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep2PressingTheButton == null) {
        break missingId;
      }

      id = R.id.fragment_register_step2_submit_button;
      Button fragmentRegisterStep2SubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep2SubmitButton == null) {
        break missingId;
      }

      id = R.id.no_payments_block;
      LinearLayout noPaymentsBlock = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentsBlock == null) {
        break missingId;
      }

      // Every one of the ten children is non-null by this point. The root cast requires the
      // layout's top view to be a LinearLayout.
      return new FragmentRegisterStep2Binding((LinearLayout) rootView, consentBlock,
          fragmentDigitalAgreementAgree1, fragmentDigitalAgreementAgree1TextView,
          fragmentRegisterSetp2Address, fragmentRegisterSetp2LsLabel, fragmentRegisterSetp2LsValue,
          fragmentRegisterStep2CancelButton, fragmentRegisterStep2PressingTheButton,
          fragmentRegisterStep2SubmitButton, noPaymentsBlock);
    }
    // Reached only by a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

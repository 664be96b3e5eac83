/*
 * Binds the fragment_close_choose_reason layout, a LinearLayout root, to five typed fields: two
 * RadioButtons, a RadioGroup, a FieldView and a LoadButton. Each inflate overload inflates the
 * layout detached, optionally adds it to a parent, and hands the root to bind. bind checks the
 * five IDs one by one and returns a binding only when all are present. The first absent one ends
 * the search with a NullPointerException that names it.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

/**
 * The fields are public and final, so callers read the views directly and cannot replace them
 * after bind.
 */
public final class FragmentCloseChooseReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton fragmentCloseContractChooseAnotherReasonRadioButton;

  @NonNull
  public final RadioButton fragmentCloseContractChooseHomeSaleRadioButton;

  @NonNull
  public final RadioGroup fragmentCloseContractChooseRadioGroup;

  @NonNull
  public final FieldView fragmentCloseContractChooseReasonAnotherReasonFieldView;

  @NonNull
  public final LoadButton fragmentCloseContractChoseReasonContinueLoadButton;

  /**
   * Takes references already checked by bind and stores them unchanged; getRoot returns the
   * rootView stored here.
   */
  private FragmentCloseChooseReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton fragmentCloseContractChooseAnotherReasonRadioButton,
      @NonNull RadioButton fragmentCloseContractChooseHomeSaleRadioButton,
      @NonNull RadioGroup fragmentCloseContractChooseRadioGroup,
      @NonNull FieldView fragmentCloseContractChooseReasonAnotherReasonFieldView,
      @NonNull LoadButton fragmentCloseContractChoseReasonContinueLoadButton) {
    this.rootView = rootView;
    this.fragmentCloseContractChooseAnotherReasonRadioButton = fragmentCloseContractChooseAnotherReasonRadioButton;
    this.fragmentCloseContractChooseHomeSaleRadioButton = fragmentCloseContractChooseHomeSaleRadioButton;
    this.fragmentCloseContractChooseRadioGroup = fragmentCloseContractChooseRadioGroup;
    this.fragmentCloseContractChooseReasonAnotherReasonFieldView = fragmentCloseContractChooseReasonAnotherReasonFieldView;
    this.fragmentCloseContractChoseReasonContinueLoadButton = fragmentCloseContractChoseReasonContinueLoadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseChooseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseChooseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent is only used for layout params at this step, because false keeps inflate
    // returning the layout's root.
    View root = inflater.inflate(R.layout.fragment_close_choose_reason, parent, false);
    // With attachToParent true, the root is added as the last child of parent; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseChooseReasonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure path: every null check breaks out of it, and id
    // still holds the ID being searched for.
    missingId: {
      id = R.id.fragment_close_contract_choose_another_reason_radio_button;
      RadioButton fragmentCloseContractChooseAnotherReasonRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractChooseAnotherReasonRadioButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_choose_home_sale_radio_button;
      RadioButton fragmentCloseContractChooseHomeSaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractChooseHomeSaleRadioButton == null) {
        break missingId;
      }

      // The RadioGroup is looked up after both RadioButtons, so when all three are missing the
      // error names fragment_close_contract_choose_another_reason_radio_button, the first one
      // checked.
      id = R.id.fragment_close_contract_choose_radio_group;
      RadioGroup fragmentCloseContractChooseRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractChooseRadioGroup == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_choose_reason_another_reason_field_view;
      FieldView fragmentCloseContractChooseReasonAnotherReasonFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractChooseReasonAnotherReasonFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_chose_reason_continue_load_button;
      LoadButton fragmentCloseContractChoseReasonContinueLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractChoseReasonContinueLoadButton == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, which keeps the @NonNull
      // fields true; the root must be a LinearLayout for the cast to succeed.
      return new FragmentCloseChooseReasonBinding((LinearLayout) rootView,
          fragmentCloseContractChooseAnotherReasonRadioButton,
          fragmentCloseContractChooseHomeSaleRadioButton, fragmentCloseContractChooseRadioGroup,
          fragmentCloseContractChooseReasonAnotherReasonFieldView,
          fragmentCloseContractChoseReasonContinueLoadButton);
    }
    // For example, a missing continue button yields a message ending in
    // id/fragment_close_contract_chose_reason_continue_load_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

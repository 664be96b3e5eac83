/*
 * Binds the fragment_change_email_step_4 layout, rooted in a LinearLayout, to five typed
 * child-view fields. The inflate overloads build the tree and hand its root to bind. bind looks up
 * the nested LinearLayout, the CardCheckNewPassword, the Button, the FieldView and the TextView in
 * that order. A binding is returned only when all five exist; otherwise the first missing ID is
 * reported through a NullPointerException.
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
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword;
import ru.pelmeria.tnsmobile.addons.FieldView;

/**
 * The root and its children are fixed at construction, so one instance stays tied to one inflated
 * tree.
 */
public final class FragmentChangeEmailStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changePasswordLL;

  @NonNull
  public final CardCheckNewPassword passwordCheckCardCheckNewPassword;

  @NonNull
  public final Button passwordCheckChangeEmailPasswordButton;

  @NonNull
  public final FieldView passwordCheckOldPasswordOrLsFieldView;

  @NonNull
  public final TextView passwordLsInstruction;

  private FragmentChangeEmailStep4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePasswordLL,
      @NonNull CardCheckNewPassword passwordCheckCardCheckNewPassword,
      @NonNull Button passwordCheckChangeEmailPasswordButton,
      @NonNull FieldView passwordCheckOldPasswordOrLsFieldView,
      @NonNull TextView passwordLsInstruction) {
    this.rootView = rootView;
    this.changePasswordLL = changePasswordLL;
    this.passwordCheckCardCheckNewPassword = passwordCheckCardCheckNewPassword;
    this.passwordCheckChangeEmailPasswordButton = passwordCheckChangeEmailPasswordButton;
    this.passwordCheckOldPasswordOrLsFieldView = passwordCheckOldPasswordOrLsFieldView;
    this.passwordLsInstruction = passwordLsInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even if attachToParent is set, so the value handed to bind is this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_change_email_step_4, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailStep4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are missing
    // only the earliest one in this sequence is named.
    missingId: {
      id = R.id.change_password_LL;
      LinearLayout changePasswordLL = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLL == null) {
        break missingId;
      }

      id = R.id.password_check_card_check_new_password;
      CardCheckNewPassword passwordCheckCardCheckNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckCardCheckNewPassword == null) {
        break missingId;
      }

      id = R.id.password_check_change_email_password_button;
      Button passwordCheckChangeEmailPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckChangeEmailPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_check_old_password_or_ls_field_view;
      FieldView passwordCheckOldPasswordOrLsFieldView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckOldPasswordOrLsFieldView == null) {
        break missingId;
      }

      id = R.id.password_ls_instruction;
      TextView passwordLsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (passwordLsInstruction == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout.
      return new FragmentChangeEmailStep4Binding((LinearLayout) rootView, changePasswordLL,
          passwordCheckCardCheckNewPassword, passwordCheckChangeEmailPasswordButton,
          passwordCheckOldPasswordOrLsFieldView, passwordLsInstruction);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null; for
    // example, password_ls_instruction if only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

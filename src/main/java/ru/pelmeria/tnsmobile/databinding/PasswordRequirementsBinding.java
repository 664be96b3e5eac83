/*
 * Binds a password-entry layout under a LinearLayout root: two FieldView inputs and seven text
 * views named after password rules or rule info. Every inflate path ends in bind, which finds the
 * nine children by id in the order the fields are declared. A binding is returned only when all
 * nine exist. The binding holds references only; reading the inputs and updating the rule texts is
 * left to callers through the public fields.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class PasswordRequirementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FieldView is a view type from the app's addons package. This binding only finds and stores it
   * and calls none of its methods.
   */
  @NonNull
  public final FieldView passwordOneFieldView;

  @NonNull
  public final TextView passwordRequirementsCapitalLettersTextView;

  @NonNull
  public final TextView passwordRequirementsDigitsTextView;

  @NonNull
  public final TextView passwordRequirementsLowerLettersTextView;

  @NonNull
  public final TextView passwordRequirementsNumberDigitsTextView;

  @NonNull
  public final TextView passwordRequirementsOtherCharsTextView;

  @NonNull
  public final TextView passwordRequirementsSpecialCharsTextView;

  @NonNull
  public final TextView passwordRuleInfoTextView;

  /**
   * The second input is bound exactly like the first. The binding does not link the two, so any
   * comparison of their values happens outside this class.
   */
  @NonNull
  public final FieldView passwordTwoFieldView;

  /**
   * Ten parameters in the same order as the fields. Swapping two TextView arguments would still
   * compile but bind the wrong rule labels, so any edit must keep this order in step with bind.
   */
  private PasswordRequirementsBinding(@NonNull LinearLayout rootView,
      @NonNull FieldView passwordOneFieldView,
      @NonNull TextView passwordRequirementsCapitalLettersTextView,
      @NonNull TextView passwordRequirementsDigitsTextView,
      @NonNull TextView passwordRequirementsLowerLettersTextView,
      @NonNull TextView passwordRequirementsNumberDigitsTextView,
      @NonNull TextView passwordRequirementsOtherCharsTextView,
      @NonNull TextView passwordRequirementsSpecialCharsTextView,
      @NonNull TextView passwordRuleInfoTextView, @NonNull FieldView passwordTwoFieldView) {
    this.rootView = rootView;
    this.passwordOneFieldView = passwordOneFieldView;
    this.passwordRequirementsCapitalLettersTextView = passwordRequirementsCapitalLettersTextView;
    this.passwordRequirementsDigitsTextView = passwordRequirementsDigitsTextView;
    this.passwordRequirementsLowerLettersTextView = passwordRequirementsLowerLettersTextView;
    this.passwordRequirementsNumberDigitsTextView = passwordRequirementsNumberDigitsTextView;
    this.passwordRequirementsOtherCharsTextView = passwordRequirementsOtherCharsTextView;
    this.passwordRequirementsSpecialCharsTextView = passwordRequirementsSpecialCharsTextView;
    this.passwordRuleInfoTextView = passwordRuleInfoTextView;
    this.passwordTwoFieldView = passwordTwoFieldView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and the caller must
   * add it somewhere.
   */
  @NonNull
  public static PasswordRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_requirements, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the view it could not bind has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRequirementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order. If only passwordRequirementsOtherCharsTextView is missing,
    // for example, the first five lookups succeed. id is left at
    // R.id.passwordRequirementsOtherCharsTextView, and the last three views are never searched.
    missingId: {
      id = R.id.passwordOneFieldView;
      FieldView passwordOneFieldView = ViewBindings.findChildViewById(rootView, id);
      if (passwordOneFieldView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsCapitalLettersTextView;
      TextView passwordRequirementsCapitalLettersTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsCapitalLettersTextView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsDigitsTextView;
      TextView passwordRequirementsDigitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsDigitsTextView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsLowerLettersTextView;
      TextView passwordRequirementsLowerLettersTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsLowerLettersTextView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsNumberDigitsTextView;
      TextView passwordRequirementsNumberDigitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsNumberDigitsTextView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsOtherCharsTextView;
      TextView passwordRequirementsOtherCharsTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsOtherCharsTextView == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsSpecialCharsTextView;
      TextView passwordRequirementsSpecialCharsTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsSpecialCharsTextView == null) {
        break missingId;
      }

      id = R.id.passwordRuleInfoTextView;
      TextView passwordRuleInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRuleInfoTextView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all nine children were found
      // under the root.
      id = R.id.passwordTwoFieldView;
      FieldView passwordTwoFieldView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTwoFieldView == null) {
        break missingId;
      }

      // The cast ties the root to LinearLayout, matching the type of the rootView field and the
      // return type of getRoot.
      return new PasswordRequirementsBinding((LinearLayout) rootView, passwordOneFieldView,
          passwordRequirementsCapitalLettersTextView, passwordRequirementsDigitsTextView,
          passwordRequirementsLowerLettersTextView, passwordRequirementsNumberDigitsTextView,
          passwordRequirementsOtherCharsTextView, passwordRequirementsSpecialCharsTextView,
          passwordRuleInfoTextView, passwordTwoFieldView);
    }
    // In the example above, the message ends in "id/passwordRequirementsOtherCharsTextView". That
    // is the resource entry name exactly as declared, camel case included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

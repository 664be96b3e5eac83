/*
 * Binds the views of the fragment_change_email_step_3 layout, whose root is a FrameLayout, to
 * typed final fields so a screen can reach its six child views without its own lookups. Either
 * inflate overload creates the view tree and passes its root to bind. bind looks up each required
 * child by ID in a fixed order and builds an instance only once all six are found. The first
 * absent view stops the search and raises a NullPointerException naming its resource ID.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

/**
 * Instances are made only through bind, so every public field is non-null and points into the tree
 * that getRoot returns.
 */
public final class FragmentChangeEmailStep3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView changeEmailStepThreeConfirmLsTitle;

  @NonNull
  public final TextView changeEmailStepThreeConfirmLsValue;

  @NonNull
  public final FieldView changeEmailStepThreeLastPaymentFieldView;

  @NonNull
  public final LoadButton changeEmailStepThreeNewEmailChangeEmailButton;

  @NonNull
  public final FieldView changeEmailStepThreeNewEmailFieldView;

  @NonNull
  public final TextView changeEmailStepThreeNewEmailFindPaymentInstructionTextView;

  /**
   * Private so the null checks in bind cannot be bypassed; it stores the references without
   * checking them again.
   */
  private FragmentChangeEmailStep3Binding(@NonNull FrameLayout rootView,
      @NonNull TextView changeEmailStepThreeConfirmLsTitle,
      @NonNull TextView changeEmailStepThreeConfirmLsValue,
      @NonNull FieldView changeEmailStepThreeLastPaymentFieldView,
      @NonNull LoadButton changeEmailStepThreeNewEmailChangeEmailButton,
      @NonNull FieldView changeEmailStepThreeNewEmailFieldView,
      @NonNull TextView changeEmailStepThreeNewEmailFindPaymentInstructionTextView) {
    this.rootView = rootView;
    this.changeEmailStepThreeConfirmLsTitle = changeEmailStepThreeConfirmLsTitle;
    this.changeEmailStepThreeConfirmLsValue = changeEmailStepThreeConfirmLsValue;
    this.changeEmailStepThreeLastPaymentFieldView = changeEmailStepThreeLastPaymentFieldView;
    this.changeEmailStepThreeNewEmailChangeEmailButton = changeEmailStepThreeNewEmailChangeEmailButton;
    this.changeEmailStepThreeNewEmailFieldView = changeEmailStepThreeNewEmailFieldView;
    this.changeEmailStepThreeNewEmailFindPaymentInstructionTextView = changeEmailStepThreeNewEmailFindPaymentInstructionTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent, not the
    // inflated root, when told to attach. parent still supplies layout params here, and the root
    // is attached by hand below so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_change_email_step_3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; id keeps the last ID tried, which is the missing one.
    missingId: {
      id = R.id.change_email_step_three_confirm_ls_title;
      TextView changeEmailStepThreeConfirmLsTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeConfirmLsTitle == null) {
        break missingId;
      }

      id = R.id.change_email_step_three_confirm_ls_value;
      TextView changeEmailStepThreeConfirmLsValue = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeConfirmLsValue == null) {
        break missingId;
      }

      id = R.id.change_email_step_three_last_payment_field_view;
      FieldView changeEmailStepThreeLastPaymentFieldView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeLastPaymentFieldView == null) {
        break missingId;
      }

      id = R.id.change_email_step_three_new_email_change_email_button;
      LoadButton changeEmailStepThreeNewEmailChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeNewEmailChangeEmailButton == null) {
        break missingId;
      }

      id = R.id.change_email_step_three_new_email_field_view;
      FieldView changeEmailStepThreeNewEmailFieldView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeNewEmailFieldView == null) {
        break missingId;
      }

      id = R.id.change_email_step_three_new_email_find_payment_instruction_text_view;
      TextView changeEmailStepThreeNewEmailFindPaymentInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeNewEmailFindPaymentInstructionTextView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; a root of any other type throws
      // ClassCastException here even when all children are present.
      return new FragmentChangeEmailStep3Binding((FrameLayout) rootView,
          changeEmailStepThreeConfirmLsTitle, changeEmailStepThreeConfirmLsValue,
          changeEmailStepThreeLastPaymentFieldView, changeEmailStepThreeNewEmailChangeEmailButton,
          changeEmailStepThreeNewEmailFieldView,
          changeEmailStepThreeNewEmailFindPaymentInstructionTextView);
    }
    // Turns the ID into its full package:id/entry resource name. For example, if the title is
    // found but the value is not, the message ends with
    // id/change_email_step_three_confirm_ls_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

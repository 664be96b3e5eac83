/*
 * Gives typed access to the views of the recovery screen. inflate loads
 * fragment_delegation_add_ls_step_recovery and hands its root to bind. bind finds five required
 * children, including a FieldView, and creates the binding through the private constructor. The
 * linear layout is bound through the id fragment_delegation_add_ls_step4_ll_step4, the same id the
 * step-four binding requires, so both layouts must supply a LinearLayout under it. Fields are
 * final and set once, and getRoot returns the FrameLayout root.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDelegationAddLsStepRecoveryBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id fragment_delegation_add_ls_step4_ll_step4 and cast to LinearLayout. A view of
   * another class under that id fails in bind.
   */
  @NonNull
  public final LinearLayout fragmentDelegationAddLsStep4LlStep4;

  @NonNull
  public final Button fragmentDelegationAddLsStepRecoveryButton;

  /**
   * Typed as the app's FieldView, so the layout must use that class for this id.
   */
  @NonNull
  public final FieldView fragmentDelegationAddLsStepRecoveryEmail;

  @NonNull
  public final TextView fragmentDelegationAddLsStepRecoveryFeedback;

  @NonNull
  public final TextView fragmentDelegationAddLsStepRecoveryLsNumber;

  /**
   * Only bind calls this, and only once all five views have been found.
   */
  private FragmentDelegationAddLsStepRecoveryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentDelegationAddLsStep4LlStep4,
      @NonNull Button fragmentDelegationAddLsStepRecoveryButton,
      @NonNull FieldView fragmentDelegationAddLsStepRecoveryEmail,
      @NonNull TextView fragmentDelegationAddLsStepRecoveryFeedback,
      @NonNull TextView fragmentDelegationAddLsStepRecoveryLsNumber) {
    this.rootView = rootView;
    this.fragmentDelegationAddLsStep4LlStep4 = fragmentDelegationAddLsStep4LlStep4;
    this.fragmentDelegationAddLsStepRecoveryButton = fragmentDelegationAddLsStepRecoveryButton;
    this.fragmentDelegationAddLsStepRecoveryEmail = fragmentDelegationAddLsStepRecoveryEmail;
    this.fragmentDelegationAddLsStepRecoveryFeedback = fragmentDelegationAddLsStepRecoveryFeedback;
    this.fragmentDelegationAddLsStepRecoveryLsNumber = fragmentDelegationAddLsStepRecoveryLsNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload that inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static FragmentDelegationAddLsStepRecoveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationAddLsStepRecoveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching resolves the root's layout params but keeps
    // the layout root as the return value. With attach set, inflate would return the parent and
    // bind would search it.
    View root = inflater.inflate(R.layout.fragment_delegation_add_ls_step_recovery, parent, false);
    // parent must be non-null here, since it receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationAddLsStepRecoveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call. id is left at the
    // value that failed.
    missingId: {
      id = R.id.fragment_delegation_add_ls_step4_ll_step4;
      LinearLayout fragmentDelegationAddLsStep4LlStep4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4LlStep4 == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step_recovery_button;
      Button fragmentDelegationAddLsStepRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStepRecoveryButton == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step_recovery_email;
      FieldView fragmentDelegationAddLsStepRecoveryEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStepRecoveryEmail == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step_recovery_feedback;
      TextView fragmentDelegationAddLsStepRecoveryFeedback = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStepRecoveryFeedback == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step_recovery_ls_number;
      TextView fragmentDelegationAddLsStepRecoveryLsNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStepRecoveryLsNumber == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a FrameLayout. Otherwise the cast throws
      // ClassCastException.
      return new FragmentDelegationAddLsStepRecoveryBinding((FrameLayout) rootView,
          fragmentDelegationAddLsStep4LlStep4, fragmentDelegationAddLsStepRecoveryButton,
          fragmentDelegationAddLsStepRecoveryEmail, fragmentDelegationAddLsStepRecoveryFeedback,
          fragmentDelegationAddLsStepRecoveryLsNumber);
    }
    // For example, if the feedback text view is missing, id still holds
    // R.id.fragment_delegation_add_ls_step_recovery_feedback. Its resource name then ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

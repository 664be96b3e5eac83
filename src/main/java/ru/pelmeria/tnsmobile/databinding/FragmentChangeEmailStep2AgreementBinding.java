/*
 * Holds the agreement part of the second change e-mail step, a layout whose content is inflated
 * straight into a container the caller supplies. The single inflate needs that container: it
 * inflates into parent, then runs bind on parent itself, so the holder's root is the container and
 * not a view of its own. bind finds the check box, two text views and two buttons by id, and
 * throws at the first one missing.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;

public final class FragmentChangeEmailStep2AgreementBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the content was added to, not a view
   * this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox changeEmail2AgreeCheckBox;

  @NonNull
  public final TextView changeEmail2AgreeTextView;

  @NonNull
  public final Button changeEmail2ContinueButton;

  @NonNull
  public final Button changeEmail2FindAnotherBillButton;

  @NonNull
  public final TextView fragmentDigitalAgreementPressingTheButton;

  private FragmentChangeEmailStep2AgreementBinding(@NonNull View rootView,
      @NonNull CheckBox changeEmail2AgreeCheckBox, @NonNull TextView changeEmail2AgreeTextView,
      @NonNull Button changeEmail2ContinueButton,
      @NonNull Button changeEmail2FindAnotherBillButton,
      @NonNull TextView fragmentDigitalAgreementPressingTheButton) {
    this.rootView = rootView;
    this.changeEmail2AgreeCheckBox = changeEmail2AgreeCheckBox;
    this.changeEmail2AgreeTextView = changeEmail2AgreeTextView;
    this.changeEmail2ContinueButton = changeEmail2ContinueButton;
    this.changeEmail2FindAnotherBillButton = changeEmail2FindAnotherBillButton;
    this.fragmentDigitalAgreementPressingTheButton = fragmentDigitalAgreementPressingTheButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep2AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, before inflate or bind are reached.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent, because a non-null root means
    // attach by default. The returned view is ignored, since bind searches parent.
    inflater.inflate(R.layout.fragment_change_email_step_2_agreement, parent);
    // bind searches the whole container, so these ids must be unique within it for the found views
    // to be the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static FragmentChangeEmailStep2AgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.change_email_2_agree_check_box;
      CheckBox changeEmail2AgreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail2AgreeCheckBox == null) {
        break missingId;
      }

      id = R.id.change_email_2_agree_text_view;
      TextView changeEmail2AgreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail2AgreeTextView == null) {
        break missingId;
      }

      id = R.id.change_email_2_continue_button;
      Button changeEmail2ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail2ContinueButton == null) {
        break missingId;
      }

      id = R.id.change_email_2_find_another_bill_button;
      Button changeEmail2FindAnotherBillButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail2FindAnotherBillButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_pressing_the_button;
      TextView fragmentDigitalAgreementPressingTheButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementPressingTheButton == null) {
        break missingId;
      }

      // No cast is made; the holder keeps rootView exactly as passed, so any view type works as
      // long as all five children are found.
      return new FragmentChangeEmailStep2AgreementBinding(rootView, changeEmail2AgreeCheckBox,
          changeEmail2AgreeTextView, changeEmail2ContinueButton, changeEmail2FindAnotherBillButton,
          fragmentDigitalAgreementPressingTheButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

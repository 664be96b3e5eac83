/*
 * Binds the digital agreement layout, which holds a CheckBox, two Buttons and two TextViews, but
 * unlike the dialog bindings it is built around a caller's container. inflate adds the layout's
 * content into parent and then binds parent itself, so the binding root is that container and the
 * five views are found beneath it. There is no inflate without a parent, and bind accepts any
 * View, not only a LinearLayout.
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

import ru.pelmeria.tnsmobile.R;

public final class DigitalAgreementBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed in, not a view defined by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox fragmentDigitalAgreementAgree1;

  @NonNull
  public final TextView fragmentDigitalAgreementAgree1TextView;

  @NonNull
  public final Button fragmentDigitalAgreementCancelButton;

  @NonNull
  public final TextView fragmentDigitalAgreementPressingTheButton;

  @NonNull
  public final Button fragmentDigitalAgreementSubmitButton;

  private DigitalAgreementBinding(@NonNull View rootView,
      @NonNull CheckBox fragmentDigitalAgreementAgree1,
      @NonNull TextView fragmentDigitalAgreementAgree1TextView,
      @NonNull Button fragmentDigitalAgreementCancelButton,
      @NonNull TextView fragmentDigitalAgreementPressingTheButton,
      @NonNull Button fragmentDigitalAgreementSubmitButton) {
    this.rootView = rootView;
    this.fragmentDigitalAgreementAgree1 = fragmentDigitalAgreementAgree1;
    this.fragmentDigitalAgreementAgree1TextView = fragmentDigitalAgreementAgree1TextView;
    this.fragmentDigitalAgreementCancelButton = fragmentDigitalAgreementCancelButton;
    this.fragmentDigitalAgreementPressingTheButton = fragmentDigitalAgreementPressingTheButton;
    this.fragmentDigitalAgreementSubmitButton = fragmentDigitalAgreementSubmitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // inflation. Without a container there would be nothing to add the views into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent at once, so the views are
    // already under parent when bind searches it.
    inflater.inflate(R.layout.digital_agreement, parent);
    // parent, not the inflated root, becomes the binding root, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static DigitalAgreementBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fragment_digital_agreement_agree1;
      CheckBox fragmentDigitalAgreementAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementAgree1 == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_agree1_text_view;
      TextView fragmentDigitalAgreementAgree1TextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementAgree1TextView == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_cancel_button;
      Button fragmentDigitalAgreementCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementCancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_pressing_the_button;
      TextView fragmentDigitalAgreementPressingTheButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementPressingTheButton == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_submit_button;
      Button fragmentDigitalAgreementSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementSubmitButton == null) {
        break missingId;
      }

      // rootView is not cast here, so any container type is accepted, unlike the LinearLayout
      // roots required by the dialog bindings.
      return new DigitalAgreementBinding(rootView, fragmentDigitalAgreementAgree1,
          fragmentDigitalAgreementAgree1TextView, fragmentDigitalAgreementCancelButton,
          fragmentDigitalAgreementPressingTheButton, fragmentDigitalAgreementSubmitButton);
    }
    // If the submit button is absent, the first four lookups pass and the fifth breaks out, so the
    // message names fragment_digital_agreement_submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

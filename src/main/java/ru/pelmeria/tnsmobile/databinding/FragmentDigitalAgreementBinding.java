/*
 * Binds the fragment_digital_agreement layout to typed fields, including a nested binding for an
 * included toolbar. inflate builds the tree from that layout and passes its root to bind. bind
 * finds seven children in declaration order and constructs the binding only when all are present.
 * Unlike the plain view fields, fragmentDigitalAgreementToolbar holds a StartToolbarBinding made
 * from the included view, so the toolbar's own children are reached through that object.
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

public final class FragmentDigitalAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * This holds a binding object wrapping the view found under
   * R.id.fragment_digital_agreement_toolbar, rather than the view itself.
   */
  @NonNull
  public final StartToolbarBinding fragmentDigitalAgreementToolbar;

  /**
   * This is a LinearLayout found by id inside the root; rootView is the outer LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout registerScrollLayout;

  private FragmentDigitalAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentDigitalAgreementAgree1,
      @NonNull TextView fragmentDigitalAgreementAgree1TextView,
      @NonNull Button fragmentDigitalAgreementCancelButton,
      @NonNull TextView fragmentDigitalAgreementPressingTheButton,
      @NonNull Button fragmentDigitalAgreementSubmitButton,
      @NonNull StartToolbarBinding fragmentDigitalAgreementToolbar,
      @NonNull LinearLayout registerScrollLayout) {
    this.rootView = rootView;
    this.fragmentDigitalAgreementAgree1 = fragmentDigitalAgreementAgree1;
    this.fragmentDigitalAgreementAgree1TextView = fragmentDigitalAgreementAgree1TextView;
    this.fragmentDigitalAgreementCancelButton = fragmentDigitalAgreementCancelButton;
    this.fragmentDigitalAgreementPressingTheButton = fragmentDigitalAgreementPressingTheButton;
    this.fragmentDigitalAgreementSubmitButton = fragmentDigitalAgreementSubmitButton;
    this.fragmentDigitalAgreementToolbar = fragmentDigitalAgreementToolbar;
    this.registerScrollLayout = registerScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_digital_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalAgreementBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    // The children are checked in this order: checkbox, its text view, cancel button,
    // pressing-the-button text, submit button, toolbar, scroll layout. The first one missing is
    // the only one reported.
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

      id = R.id.fragment_digital_agreement_toolbar;
      // The toolbar is looked up as a plain View because it is handed to StartToolbarBinding.bind
      // instead of being stored directly.
      View fragmentDigitalAgreementToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementToolbar == null) {
        break missingId;
      }
      // This call runs before register_scroll_layout is looked up, so the toolbar is bound even
      // when that later lookup fails. Any exception raised inside this call leaves bind directly
      // and does not go through the missingId message below.
      StartToolbarBinding binding_fragmentDigitalAgreementToolbar = StartToolbarBinding.bind(fragmentDigitalAgreementToolbar);

      id = R.id.register_scroll_layout;
      LinearLayout registerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here
      // once all seven lookups pass.
      return new FragmentDigitalAgreementBinding((LinearLayout) rootView,
          fragmentDigitalAgreementAgree1, fragmentDigitalAgreementAgree1TextView,
          fragmentDigitalAgreementCancelButton, fragmentDigitalAgreementPressingTheButton,
          fragmentDigitalAgreementSubmitButton, binding_fragmentDigitalAgreementToolbar,
          registerScrollLayout);
    }
    // Example: if the checkbox and its text view are found but the cancel button is not, id is
    // R.id.fragment_digital_agreement_cancel_button here, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

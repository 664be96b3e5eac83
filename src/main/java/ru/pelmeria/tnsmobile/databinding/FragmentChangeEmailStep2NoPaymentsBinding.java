/*
 * Holds the no-payments part of the second change e-mail step, whose views are inflated directly
 * into a container the caller provides. inflate requires that container, adds the layout's content
 * to it and binds the container itself, so getRoot returns the parent passed in. bind looks up a
 * FieldView for a payment sum, a LinearLayout and a pay Button, in that order, and throws naming
 * the first id it cannot find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentChangeEmailStep2NoPaymentsBinding implements ViewBinding {
  /**
   * A plain View, because it is the caller's container rather than a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FieldView changeEmailStepTwoSumPaymentFieldView;

  @NonNull
  public final LinearLayout changeEmailTwoDoNotHaveBillForLastYear;

  @NonNull
  public final Button changeEmailTwoPayButton;

  private FragmentChangeEmailStep2NoPaymentsBinding(@NonNull View rootView,
      @NonNull FieldView changeEmailStepTwoSumPaymentFieldView,
      @NonNull LinearLayout changeEmailTwoDoNotHaveBillForLastYear,
      @NonNull Button changeEmailTwoPayButton) {
    this.rootView = rootView;
    this.changeEmailStepTwoSumPaymentFieldView = changeEmailStepTwoSumPaymentFieldView;
    this.changeEmailTwoDoNotHaveBillForLastYear = changeEmailTwoDoNotHaveBillForLastYear;
    this.changeEmailTwoPayButton = changeEmailTwoPayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep2NoPaymentsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null container at once with a message naming parent, since the content has nowhere
    // else to go.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root attaches the content to parent by default. The return value
    // is not needed because bind then searches parent for the three ids.
    inflater.inflate(R.layout.fragment_change_email_step_2_no_payments, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentChangeEmailStep2NoPaymentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.change_email_step_two_sum_payment_fieldView;
      FieldView changeEmailStepTwoSumPaymentFieldView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepTwoSumPaymentFieldView == null) {
        break missingId;
      }

      id = R.id.change_email_two_do_not_have_bill_for_last_year;
      LinearLayout changeEmailTwoDoNotHaveBillForLastYear = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailTwoDoNotHaveBillForLastYear == null) {
        break missingId;
      }

      id = R.id.change_email_two_pay_button;
      Button changeEmailTwoPayButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailTwoPayButton == null) {
        break missingId;
      }

      // The container is stored uncast, so bind accepts any view that has all three children among
      // its descendants.
      return new FragmentChangeEmailStep2NoPaymentsBinding(rootView,
          changeEmailStepTwoSumPaymentFieldView, changeEmailTwoDoNotHaveBillForLastYear,
          changeEmailTwoPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

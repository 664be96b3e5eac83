/*
 * Binds the detailing-payment-amount layout: a RelativeLayout root with two description/value
 * pairs of text views, payment_month and vhsaldo. inflate creates the root without attaching, adds
 * it to a parent only on request, then binds. bind finds the four text views under the root and
 * either returns a complete binding or throws for the first missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class DetailingPaymentAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paymentMonthDescription;

  @NonNull
  public final TextView paymentMonthValue;

  @NonNull
  public final TextView vhsaldoDescription;

  @NonNull
  public final TextView vhsaldoValue;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private DetailingPaymentAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paymentMonthDescription, @NonNull TextView paymentMonthValue,
      @NonNull TextView vhsaldoDescription, @NonNull TextView vhsaldoValue) {
    this.rootView = rootView;
    this.paymentMonthDescription = paymentMonthDescription;
    this.paymentMonthValue = paymentMonthValue;
    this.vhsaldoDescription = vhsaldoDescription;
    this.vhsaldoValue = vhsaldoValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so a parent used with attachToParent true
    // must not be null. With false, parent may be null.
    View root = inflater.inflate(R.layout.detailing_payment_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailingPaymentAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.payment_month_description;
      TextView paymentMonthDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentMonthDescription == null) {
        break missingId;
      }

      id = R.id.payment_month_value;
      TextView paymentMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentMonthValue == null) {
        break missingId;
      }

      // Example: a layout that has both payment_month views but no vhsaldo_description ends the
      // block here, skips the vhsaldo_value lookup and reports id/vhsaldo_description.
      id = R.id.vhsaldo_description;
      TextView vhsaldoDescription = ViewBindings.findChildViewById(rootView, id);
      if (vhsaldoDescription == null) {
        break missingId;
      }

      id = R.id.vhsaldo_value;
      TextView vhsaldoValue = ViewBindings.findChildViewById(rootView, id);
      if (vhsaldoValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new DetailingPaymentAmountBinding((RelativeLayout) rootView, paymentMonthDescription,
          paymentMonthValue, vhsaldoDescription, vhsaldoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

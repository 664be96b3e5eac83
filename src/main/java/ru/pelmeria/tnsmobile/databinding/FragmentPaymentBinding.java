/*
 * Holds direct references to the views of the fragment_payment layout, so callers reach them
 * through fields instead of repeated lookups. The inflate overloads build the view tree and hand
 * its root to bind. bind finds each required child by id, stops at the first one that is absent
 * and throws, and otherwise passes all 26 children plus the root to the private constructor. That
 * constructor is reached only from bind after every check passes, so each public field of a
 * finished instance refers to a view found in the tree, and none is reassigned afterwards.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.FiscalReceiptSpoiler;
import ru.pelmeria.tnsmobile.addons.HelpTooltip;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the passed view to
   * LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountDue;

  @NonNull
  public final TextView amountPeni;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final SpoilerView detailingAmount;

  @NonNull
  public final View fiscalDivLine;

  @NonNull
  public final FiscalReceiptSpoiler fiscalReceiptSpoiler;

  @NonNull
  public final TextView forecastDescription;

  @NonNull
  public final SwitchCompat forecastSwitch;

  @NonNull
  public final HelpTooltip forecastTooltip;

  @NonNull
  public final TextView forecastValue;

  @NonNull
  public final HelpTooltip fragmemtPaymentHelpTooltip;

  @NonNull
  public final Button paymentButton;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final FieldView paymentValue;

  @NonNull
  public final TabLayout paymentsTabs;

  @NonNull
  public final TextView peniDescription;

  @NonNull
  public final TextView peniValue;

  @NonNull
  public final TextView pereraschetDescription;

  @NonNull
  public final TextView pereraschetValue;

  @NonNull
  public final AspectRatioImageView preview;

  @NonNull
  public final TextView prognozOdnDescription;

  @NonNull
  public final HelpTooltip prognozOdnTooltip;

  @NonNull
  public final TextView prognozOdnValue;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabItem tabPayment;

  @NonNull
  public final TabItem tabPaymentsHistory;

  /**
   * Stores the root and the 26 children exactly as bind found them and checks nothing itself.
   * Because it is private, bind's lookups are the only thing keeping these references non-null.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView amountDue,
      @NonNull TextView amountPeni, @NonNull TextView attentionText,
      @NonNull SpoilerView detailingAmount, @NonNull View fiscalDivLine,
      @NonNull FiscalReceiptSpoiler fiscalReceiptSpoiler, @NonNull TextView forecastDescription,
      @NonNull SwitchCompat forecastSwitch, @NonNull HelpTooltip forecastTooltip,
      @NonNull TextView forecastValue, @NonNull HelpTooltip fragmemtPaymentHelpTooltip,
      @NonNull Button paymentButton, @NonNull RelativeLayout paymentLayout,
      @NonNull FieldView paymentValue, @NonNull TabLayout paymentsTabs,
      @NonNull TextView peniDescription, @NonNull TextView peniValue,
      @NonNull TextView pereraschetDescription, @NonNull TextView pereraschetValue,
      @NonNull AspectRatioImageView preview, @NonNull TextView prognozOdnDescription,
      @NonNull HelpTooltip prognozOdnTooltip, @NonNull TextView prognozOdnValue,
      @NonNull NestedScrollView scrollView, @NonNull TabItem tabPayment,
      @NonNull TabItem tabPaymentsHistory) {
    this.rootView = rootView;
    this.amountDue = amountDue;
    this.amountPeni = amountPeni;
    this.attentionText = attentionText;
    this.detailingAmount = detailingAmount;
    this.fiscalDivLine = fiscalDivLine;
    this.fiscalReceiptSpoiler = fiscalReceiptSpoiler;
    this.forecastDescription = forecastDescription;
    this.forecastSwitch = forecastSwitch;
    this.forecastTooltip = forecastTooltip;
    this.forecastValue = forecastValue;
    this.fragmemtPaymentHelpTooltip = fragmemtPaymentHelpTooltip;
    this.paymentButton = paymentButton;
    this.paymentLayout = paymentLayout;
    this.paymentValue = paymentValue;
    this.paymentsTabs = paymentsTabs;
    this.peniDescription = peniDescription;
    this.peniValue = peniValue;
    this.pereraschetDescription = pereraschetDescription;
    this.pereraschetValue = pereraschetValue;
    this.preview = preview;
    this.prognozOdnDescription = prognozOdnDescription;
    this.prognozOdnTooltip = prognozOdnTooltip;
    this.prognozOdnValue = prognozOdnValue;
    this.scrollView = scrollView;
    this.tabPayment = tabPayment;
    this.tabPaymentsHistory = tabPaymentsHistory;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use the
   * root without a cast. It returns the same object on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no container
   * to build layout params from. Use the three-argument form when the view will live inside a
   * known ViewGroup.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Attaching happens separately below because inflating with
    // attach would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated and does not inflate anything itself. Each required
   * child is looked up in a fixed order, and the first absent id ends the search, so only one
   * missing view is reported even if several are absent.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found and can be named in the exception.
    int id;
    // Labeled block used as a jump target. Every failed lookup breaks out to the error path below,
    // while full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.amount_due;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned to the declared view type, so an id
      // carried by a different widget type surfaces as ClassCastException rather than null.
      TextView amountDue = ViewBindings.findChildViewById(rootView, id);
      if (amountDue == null) {
        break missingId;
      }

      id = R.id.amount_peni;
      TextView amountPeni = ViewBindings.findChildViewById(rootView, id);
      if (amountPeni == null) {
        break missingId;
      }

      // Example: if amount_due and amount_peni are found but attention_text is not, id stays
      // R.id.attention_text at the break. detailing_amount and the later ids are never looked up,
      // and the exception names attention_text.
      id = R.id.attention_text;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.detailing_amount;
      SpoilerView detailingAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailingAmount == null) {
        break missingId;
      }

      id = R.id.fiscal_div_line;
      View fiscalDivLine = ViewBindings.findChildViewById(rootView, id);
      if (fiscalDivLine == null) {
        break missingId;
      }

      id = R.id.fiscal_receipt_spoiler;
      FiscalReceiptSpoiler fiscalReceiptSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fiscalReceiptSpoiler == null) {
        break missingId;
      }

      id = R.id.forecast_description;
      TextView forecastDescription = ViewBindings.findChildViewById(rootView, id);
      if (forecastDescription == null) {
        break missingId;
      }

      id = R.id.forecast_switch;
      SwitchCompat forecastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forecastSwitch == null) {
        break missingId;
      }

      id = R.id.forecast_tooltip;
      HelpTooltip forecastTooltip = ViewBindings.findChildViewById(rootView, id);
      if (forecastTooltip == null) {
        break missingId;
      }

      id = R.id.forecast_value;
      TextView forecastValue = ViewBindings.findChildViewById(rootView, id);
      if (forecastValue == null) {
        break missingId;
      }

      id = R.id.fragmemt_payment_help_tooltip;
      HelpTooltip fragmemtPaymentHelpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (fragmemtPaymentHelpTooltip == null) {
        break missingId;
      }

      id = R.id.payment_button;
      Button paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_value;
      FieldView paymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentValue == null) {
        break missingId;
      }

      id = R.id.payments_tabs;
      TabLayout paymentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTabs == null) {
        break missingId;
      }

      id = R.id.peni_description;
      TextView peniDescription = ViewBindings.findChildViewById(rootView, id);
      if (peniDescription == null) {
        break missingId;
      }

      id = R.id.peni_value;
      TextView peniValue = ViewBindings.findChildViewById(rootView, id);
      if (peniValue == null) {
        break missingId;
      }

      id = R.id.pereraschet_description;
      TextView pereraschetDescription = ViewBindings.findChildViewById(rootView, id);
      if (pereraschetDescription == null) {
        break missingId;
      }

      id = R.id.pereraschet_value;
      TextView pereraschetValue = ViewBindings.findChildViewById(rootView, id);
      if (pereraschetValue == null) {
        break missingId;
      }

      id = R.id.preview;
      AspectRatioImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.prognoz_odn_description;
      TextView prognozOdnDescription = ViewBindings.findChildViewById(rootView, id);
      if (prognozOdnDescription == null) {
        break missingId;
      }

      id = R.id.prognoz_odn_tooltip;
      HelpTooltip prognozOdnTooltip = ViewBindings.findChildViewById(rootView, id);
      if (prognozOdnTooltip == null) {
        break missingId;
      }

      id = R.id.prognoz_odn_value;
      TextView prognozOdnValue = ViewBindings.findChildViewById(rootView, id);
      if (prognozOdnValue == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_payment;
      TabItem tabPayment = ViewBindings.findChildViewById(rootView, id);
      if (tabPayment == null) {
        break missingId;
      }

      id = R.id.tab_payments_history;
      TabItem tabPaymentsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabPaymentsHistory == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned views. The LinearLayout cast of the root happens
      // here, after every child lookup, so a wrong root type is detected only once the children
      // are all present.
      return new FragmentPaymentBinding((LinearLayout) rootView, amountDue, amountPeni,
          attentionText, detailingAmount, fiscalDivLine, fiscalReceiptSpoiler, forecastDescription,
          forecastSwitch, forecastTooltip, forecastValue, fragmemtPaymentHelpTooltip, paymentButton,
          paymentLayout, paymentValue, paymentsTabs, peniDescription, peniValue,
          pereraschetDescription, pereraschetValue, preview, prognozOdnDescription,
          prognozOdnTooltip, prognozOdnValue, scrollView, tabPayment, tabPaymentsHistory);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message identifies the layout element instead of a raw integer. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

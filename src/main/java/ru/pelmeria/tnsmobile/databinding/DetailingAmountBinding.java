/*
 * Binds the detailing-amount layout: a RelativeLayout root with ten text views in
 * description/value pairs (peni, pereraschet, prognoz, prognoz_odn, zadoljennost) and two
 * HelpTooltip views. inflate builds the root detached, optionally adds it to a parent, and passes
 * it to bind. bind resolves all twelve children in alphabetical id order and stops at the first
 * missing one, reporting its resource name. Only a complete set produces a binding, so callers may
 * use every field without null checks.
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
import ru.pelmeria.tnsmobile.addons.HelpTooltip;

public final class DetailingAmountBinding implements ViewBinding {
  /**
   * Kept typed as RelativeLayout so getRoot returns the concrete layout type without a cast at the
   * call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView peniDescription;

  @NonNull
  public final TextView peniValue;

  @NonNull
  public final TextView pereraschetDescription;

  @NonNull
  public final TextView pereraschetValue;

  @NonNull
  public final TextView prognozDescription;

  @NonNull
  public final TextView prognozOdnDescription;

  /**
   * If the view with this id is not a HelpTooltip, the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final HelpTooltip prognozOdnTooltip;

  @NonNull
  public final TextView prognozOdnValue;

  @NonNull
  public final HelpTooltip prognozTooltip;

  @NonNull
  public final TextView prognozValue;

  @NonNull
  public final TextView zadoljennostDescription;

  @NonNull
  public final TextView zadoljennostValue;

  /**
   * Private, so instances come only from bind, after every view was checked for null.
   */
  private DetailingAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView peniDescription, @NonNull TextView peniValue,
      @NonNull TextView pereraschetDescription, @NonNull TextView pereraschetValue,
      @NonNull TextView prognozDescription, @NonNull TextView prognozOdnDescription,
      @NonNull HelpTooltip prognozOdnTooltip, @NonNull TextView prognozOdnValue,
      @NonNull HelpTooltip prognozTooltip, @NonNull TextView prognozValue,
      @NonNull TextView zadoljennostDescription, @NonNull TextView zadoljennostValue) {
    this.rootView = rootView;
    this.peniDescription = peniDescription;
    this.peniValue = peniValue;
    this.pereraschetDescription = pereraschetDescription;
    this.pereraschetValue = pereraschetValue;
    this.prognozDescription = prognozDescription;
    this.prognozOdnDescription = prognozOdnDescription;
    this.prognozOdnTooltip = prognozOdnTooltip;
    this.prognozOdnValue = prognozOdnValue;
    this.prognozTooltip = prognozTooltip;
    this.prognozValue = prognozValue;
    this.zadoljennostDescription = zadoljennostDescription;
    this.zadoljennostValue = zadoljennostValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root carries no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static DetailingAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailingAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detailing_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailingAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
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

      id = R.id.prognoz_description;
      TextView prognozDescription = ViewBindings.findChildViewById(rootView, id);
      if (prognozDescription == null) {
        break missingId;
      }

      id = R.id.prognoz_odn_description;
      TextView prognozOdnDescription = ViewBindings.findChildViewById(rootView, id);
      if (prognozOdnDescription == null) {
        break missingId;
      }

      // Example: if only prognoz_odn_tooltip is absent, the six earlier lookups succeed and id is
      // R.id.prognoz_odn_tooltip. The remaining five lookups are skipped and the message ends with
      // id/prognoz_odn_tooltip.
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

      id = R.id.prognoz_tooltip;
      HelpTooltip prognozTooltip = ViewBindings.findChildViewById(rootView, id);
      if (prognozTooltip == null) {
        break missingId;
      }

      id = R.id.prognoz_value;
      TextView prognozValue = ViewBindings.findChildViewById(rootView, id);
      if (prognozValue == null) {
        break missingId;
      }

      id = R.id.zadoljennost_description;
      TextView zadoljennostDescription = ViewBindings.findChildViewById(rootView, id);
      if (zadoljennostDescription == null) {
        break missingId;
      }

      id = R.id.zadoljennost_value;
      TextView zadoljennostValue = ViewBindings.findChildViewById(rootView, id);
      if (zadoljennostValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which pairs each description with its
      // value. Swapping two TextViews here would compile but bind the wrong views.
      return new DetailingAmountBinding((RelativeLayout) rootView, peniDescription, peniValue,
          pereraschetDescription, pereraschetValue, prognozDescription, prognozOdnDescription,
          prognozOdnTooltip, prognozOdnValue, prognozTooltip, prognozValue, zadoljennostDescription,
          zadoljennostValue);
    }
    // Reached only through break. id still holds the id of the lookup that returned null, because
    // each assignment to id comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the region-choice ticket layout into a holder of typed view references. inflate builds the
 * tree from R.layout.fragment_ticket_choose_region and passes its root to bind. bind looks up each
 * required child by id in a fixed order, then either calls the private constructor or throws
 * naming the first absent id. The constructor is reached only through bind, so an instance exists
 * only when every view was found, and all fields are final afterwards.
 * rootTicketChooseRegionLayout is the root itself, so it and getRoot return the same LinearLayout.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketChooseRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout consentBlock;

  @NonNull
  public final CheckBox fragmentDigitalAgreementAgree1;

  @NonNull
  public final TextView fragmentDigitalAgreementAgree1TextView;

  @NonNull
  public final LinearLayout headerConfirmLs;

  @NonNull
  public final TextView headerConfirmLsTitle;

  @NonNull
  public final Spinner regionSpinner;

  /**
   * Set in bind by casting the root rather than by an id lookup, so it is the same object as
   * rootView and can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout rootTicketChooseRegionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout ticketConfirmLsLayout;

  private FragmentTicketChooseRegionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout consentBlock,
      @NonNull CheckBox fragmentDigitalAgreementAgree1,
      @NonNull TextView fragmentDigitalAgreementAgree1TextView,
      @NonNull LinearLayout headerConfirmLs, @NonNull TextView headerConfirmLsTitle,
      @NonNull Spinner regionSpinner, @NonNull LinearLayout rootTicketChooseRegionLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout ticketConfirmLsLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.consentBlock = consentBlock;
    this.fragmentDigitalAgreementAgree1 = fragmentDigitalAgreementAgree1;
    this.fragmentDigitalAgreementAgree1TextView = fragmentDigitalAgreementAgree1TextView;
    this.headerConfirmLs = headerConfirmLs;
    this.headerConfirmLsTitle = headerConfirmLsTitle;
    this.regionSpinner = regionSpinner;
    this.rootTicketChooseRegionLayout = rootTicketChooseRegionLayout;
    this.scrollView = scrollView;
    this.ticketConfirmLsLayout = ticketConfirmLsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketChooseRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketChooseRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent; the
    // parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_ticket_choose_region, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      // The view is added before bind runs, so it stays attached if bind later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketChooseRegionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.consent_block;
      LinearLayout consentBlock = ViewBindings.findChildViewById(rootView, id);
      if (consentBlock == null) {
        break missingId;
      }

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

      id = R.id.header_confirm_ls;
      LinearLayout headerConfirmLs = ViewBindings.findChildViewById(rootView, id);
      if (headerConfirmLs == null) {
        break missingId;
      }

      id = R.id.header_confirm_ls_title;
      TextView headerConfirmLsTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerConfirmLsTitle == null) {
        break missingId;
      }

      id = R.id.region_spinner;
      Spinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      // This field is the root cast, not a searched child. A root that is not a LinearLayout
      // throws ClassCastException here, after the seven lookups above succeeded and before
      // scroll_view is checked.
      LinearLayout rootTicketChooseRegionLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticket_confirm_ls_layout;
      LinearLayout ticketConfirmLsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketConfirmLsLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views; the root is passed twice, as
      // rootView and as rootTicketChooseRegionLayout.
      return new FragmentTicketChooseRegionBinding((LinearLayout) rootView, btnContinue,
          consentBlock, fragmentDigitalAgreementAgree1, fragmentDigitalAgreementAgree1TextView,
          headerConfirmLs, headerConfirmLsTitle, regionSpinner, rootTicketChooseRegionLayout,
          scrollView, ticketConfirmLsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides the message: with both consent_block and region_spinner absent, only
    // consent_block is named. getResourceName supplies the full package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

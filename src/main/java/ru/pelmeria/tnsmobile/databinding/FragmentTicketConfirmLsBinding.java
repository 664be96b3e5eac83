/*
 * Turns the ticket confirmation layout R.layout.fragment_ticket_confirm_ls into a holder of typed
 * view references. inflate builds the tree and passes its root to bind. bind looks up twelve
 * children by id in a fixed order, reuses the root as rootTicketConfirmLsLayout, then calls the
 * private constructor; the first failed lookup aborts with an exception naming that id. Several
 * ids and field names match FragmentTicketChooseRegionBinding, but each binding searches only its
 * own root, so those fields point at different view instances.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketConfirmLsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Declared as TextView, so any TextView subclass at this id binds, a Button included.
   */
  @NonNull
  public final TextView btnFindAnotherLs;

  @NonNull
  public final TextView confirmAddressValue;

  @NonNull
  public final TextView confirmLsTitle;

  @NonNull
  public final TextView confirmLsValue;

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

  /**
   * Alias of the root set by a cast in bind; it is never looked up, so it is never the reported
   * missing view.
   */
  @NonNull
  public final LinearLayout rootTicketConfirmLsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout ticketConfirmLsLayout;

  private FragmentTicketConfirmLsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView btnFindAnotherLs,
      @NonNull TextView confirmAddressValue, @NonNull TextView confirmLsTitle,
      @NonNull TextView confirmLsValue, @NonNull LinearLayout consentBlock,
      @NonNull CheckBox fragmentDigitalAgreementAgree1,
      @NonNull TextView fragmentDigitalAgreementAgree1TextView,
      @NonNull LinearLayout headerConfirmLs, @NonNull TextView headerConfirmLsTitle,
      @NonNull LinearLayout rootTicketConfirmLsLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout ticketConfirmLsLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnFindAnotherLs = btnFindAnotherLs;
    this.confirmAddressValue = confirmAddressValue;
    this.confirmLsTitle = confirmLsTitle;
    this.confirmLsValue = confirmLsValue;
    this.consentBlock = consentBlock;
    this.fragmentDigitalAgreementAgree1 = fragmentDigitalAgreementAgree1;
    this.fragmentDigitalAgreementAgree1TextView = fragmentDigitalAgreementAgree1TextView;
    this.headerConfirmLs = headerConfirmLs;
    this.headerConfirmLsTitle = headerConfirmLsTitle;
    this.rootTicketConfirmLsLayout = rootTicketConfirmLsLayout;
    this.scrollView = scrollView;
    this.ticketConfirmLsLayout = ticketConfirmLsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketConfirmLsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketConfirmLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_ticket_confirm_ls, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is attached before bind, so
      // it remains attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketConfirmLsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_find_another_ls;
      // The found view is cast to TextView on assignment; a view of an unrelated class throws
      // ClassCastException rather than being reported as missing.
      TextView btnFindAnotherLs = ViewBindings.findChildViewById(rootView, id);
      if (btnFindAnotherLs == null) {
        break missingId;
      }

      id = R.id.confirm_address_value;
      TextView confirmAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressValue == null) {
        break missingId;
      }

      id = R.id.confirm_ls_title;
      TextView confirmLsTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmLsTitle == null) {
        break missingId;
      }

      id = R.id.confirm_ls_value;
      TextView confirmLsValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmLsValue == null) {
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

      // The root is cast between the header_confirm_ls_title and scroll_view lookups. A
      // non-LinearLayout root throws ClassCastException only after the ten lookups above
      // succeeded.
      LinearLayout rootTicketConfirmLsLayout = (LinearLayout) rootView;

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

      // Reached only when all twelve lookups returned views; the root is passed twice, as rootView
      // and as rootTicketConfirmLsLayout.
      return new FragmentTicketConfirmLsBinding((LinearLayout) rootView, btnConfirm,
          btnFindAnotherLs, confirmAddressValue, confirmLsTitle, confirmLsValue, consentBlock,
          fragmentDigitalAgreementAgree1, fragmentDigitalAgreementAgree1TextView, headerConfirmLs,
          headerConfirmLsTitle, rootTicketConfirmLsLayout, scrollView, ticketConfirmLsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With several views absent, only the earliest in lookup order is named, e.g. btn_confirm
    // before confirm_ls_value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

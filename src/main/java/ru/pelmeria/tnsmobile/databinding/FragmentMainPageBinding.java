/*
 * Binds the views of the fragment_main_page layout into one object of typed references, so callers
 * reach each child without their own lookups. Either inflate method creates the layout and hands
 * its root to bind. bind looks up sixteen child views by id, then either builds the binding with
 * all of them or throws an exception naming the first id it could not find. The binding keeps no
 * state beyond these final references, which are fixed at construction, and getRoot returns the
 * layout's top RelativeLayout.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.HorizontalBanners.HorizontalBanners;
import ru.pelmeria.tnsmobile.addons.VerticalNotifications.VerticalNotifications;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null in any existing binding and can be used without a null check.
 */
public final class FragmentMainPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same object that
   * was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView billingNotificationsList;

  @NonNull
  public final TextView fragmentMainPageAddLcTextView;

  @NonNull
  public final HorizontalBanners hbHorizontalBanners;

  @NonNull
  public final LinearLayout lkMainContainer;

  @NonNull
  public final NestedScrollView mainFragmentScrollView;

  @NonNull
  public final LinearLayout menuDigitalReceipt;

  @NonNull
  public final RelativeLayout menuFeedback;

  @NonNull
  public final ImageView menuFeedbackIcon;

  @NonNull
  public final LinearLayout menuManagement;

  @NonNull
  public final LinearLayout menuSendreadings;

  @NonNull
  public final RelativeLayout paymentBlock;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView paymentLastUpdate;

  @NonNull
  public final TextView paymentValue;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final VerticalNotifications vnVerticalBanners;

  /**
   * Stores the references as given, without checking them; bind is what ensures none is null.
   * Several parameters share a type, so the call in bind must keep this exact order or fields
   * would silently receive the wrong views.
   */
  private FragmentMainPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView billingNotificationsList,
      @NonNull TextView fragmentMainPageAddLcTextView, @NonNull HorizontalBanners hbHorizontalBanners,
      @NonNull LinearLayout lkMainContainer, @NonNull NestedScrollView mainFragmentScrollView,
      @NonNull LinearLayout menuDigitalReceipt, @NonNull RelativeLayout menuFeedback,
      @NonNull ImageView menuFeedbackIcon, @NonNull LinearLayout menuManagement,
      @NonNull LinearLayout menuSendreadings, @NonNull RelativeLayout paymentBlock,
      @NonNull TextView paymentLabel, @NonNull TextView paymentLastUpdate,
      @NonNull TextView paymentValue, @NonNull LinearLayout preview,
      @NonNull VerticalNotifications vnVerticalBanners) {
    this.rootView = rootView;
    this.billingNotificationsList = billingNotificationsList;
    this.fragmentMainPageAddLcTextView = fragmentMainPageAddLcTextView;
    this.hbHorizontalBanners = hbHorizontalBanners;
    this.lkMainContainer = lkMainContainer;
    this.mainFragmentScrollView = mainFragmentScrollView;
    this.menuDigitalReceipt = menuDigitalReceipt;
    this.menuFeedback = menuFeedback;
    this.menuFeedbackIcon = menuFeedbackIcon;
    this.menuManagement = menuManagement;
    this.menuSendreadings = menuSendreadings;
    this.paymentBlock = paymentBlock;
    this.paymentLabel = paymentLabel;
    this.paymentLastUpdate = paymentLastUpdate;
    this.paymentValue = paymentValue;
    this.preview = preview;
    this.vnVerticalBanners = vnVerticalBanners;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and layout attributes declared on the root
    // in the XML produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, because with true LayoutInflater
    // returns the parent rather than the new root, and bind needs the root. A parent, when given,
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Each lookup first stores its id in id, so on any break the variable identifies exactly the
    // view that was null; reaching the return means all sixteen were found.
    missingId: {
      id = R.id.billingNotificationsList;
      // findChildViewById searches beneath rootView, and the declared variable type drives the
      // cast. An id that exists on a view of another type therefore throws ClassCastException here
      // instead of being reported as missing.
      RecyclerView billingNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (billingNotificationsList == null) {
        break missingId;
      }

      id = R.id.fragment_main_page_add_lc_text_View;
      TextView fragmentMainPageAddLcTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainPageAddLcTextView == null) {
        break missingId;
      }

      id = R.id.hbHorizontalBanners;
      HorizontalBanners hbHorizontalBanners = ViewBindings.findChildViewById(rootView, id);
      if (hbHorizontalBanners == null) {
        break missingId;
      }

      id = R.id.lk_main_container;
      LinearLayout lkMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (lkMainContainer == null) {
        break missingId;
      }

      id = R.id.main_fragment_scroll_view;
      NestedScrollView mainFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.menu_digital_receipt;
      LinearLayout menuDigitalReceipt = ViewBindings.findChildViewById(rootView, id);
      if (menuDigitalReceipt == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      RelativeLayout menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_feedback_icon;
      ImageView menuFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.menu_management;
      LinearLayout menuManagement = ViewBindings.findChildViewById(rootView, id);
      if (menuManagement == null) {
        break missingId;
      }

      id = R.id.menu_sendreadings;
      LinearLayout menuSendreadings = ViewBindings.findChildViewById(rootView, id);
      if (menuSendreadings == null) {
        break missingId;
      }

      id = R.id.payment_block;
      RelativeLayout paymentBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentBlock == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_last_update;
      TextView paymentLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (paymentLastUpdate == null) {
        break missingId;
      }

      id = R.id.payment_value;
      TextView paymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentValue == null) {
        break missingId;
      }

      id = R.id.preview;
      LinearLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.vnVerticalBanners;
      VerticalNotifications vnVerticalBanners = ViewBindings.findChildViewById(rootView, id);
      if (vnVerticalBanners == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before a wrong root type would fail the cast.
      return new FragmentMainPageBinding((RelativeLayout) rootView, billingNotificationsList,
          fragmentMainPageAddLcTextView, hbHorizontalBanners, lkMainContainer, mainFragmentScrollView,
          menuDigitalReceipt, menuFeedback, menuFeedbackIcon, menuManagement, menuSendreadings,
          paymentBlock, paymentLabel, paymentLastUpdate, paymentValue, preview, vnVerticalBanners);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so if
    // only payment_value were absent the message would end in <package>:id/payment_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true, and the failure
    // appears at binding time instead of at the first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

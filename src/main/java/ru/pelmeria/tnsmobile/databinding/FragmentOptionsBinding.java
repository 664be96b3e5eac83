/*
 * Binds the options menu layout: a LinearLayout root containing eight LinearLayout rows, one per
 * menu entry. inflate inflates the layout and calls bind. bind resolves the rows by id one after
 * another and constructs the binding only when all eight exist. Because every row has the same
 * type, a row placed under the wrong id would still bind without error. Any absent row causes a
 * NullPointerException that carries that row's resource name.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentOptionsBinding implements ViewBinding {
  /**
   * Root of the options layout, distinct from the eight row fields; getRoot hands it to whoever
   * hosts the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuOptionsBanwithoutauth;

  @NonNull
  public final LinearLayout menuOptionsDelegation;

  @NonNull
  public final LinearLayout menuOptionsEmail;

  @NonNull
  public final LinearLayout menuOptionsInvoices;

  @NonNull
  public final LinearLayout menuOptionsNotices;

  @NonNull
  public final LinearLayout menuOptionsNotificationSendReadings;

  @NonNull
  public final LinearLayout menuOptionsPassword;

  @NonNull
  public final LinearLayout menuOptionsSocialNetworks;

  /**
   * Private constructor, called only by bind, which has already checked every row for null.
   */
  private FragmentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuOptionsBanwithoutauth,
      @NonNull LinearLayout menuOptionsDelegation, @NonNull LinearLayout menuOptionsEmail,
      @NonNull LinearLayout menuOptionsInvoices, @NonNull LinearLayout menuOptionsNotices,
      @NonNull LinearLayout menuOptionsNotificationSendReadings,
      @NonNull LinearLayout menuOptionsPassword,
      @NonNull LinearLayout menuOptionsSocialNetworks) {
    this.rootView = rootView;
    this.menuOptionsBanwithoutauth = menuOptionsBanwithoutauth;
    this.menuOptionsDelegation = menuOptionsDelegation;
    this.menuOptionsEmail = menuOptionsEmail;
    this.menuOptionsInvoices = menuOptionsInvoices;
    this.menuOptionsNotices = menuOptionsNotices;
    this.menuOptionsNotificationSendReadings = menuOptionsNotificationSendReadings;
    this.menuOptionsPassword = menuOptionsPassword;
    this.menuOptionsSocialNetworks = menuOptionsSocialNetworks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for attaching getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here and done through addView only when attachToParent is true,
    // which means parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id tracks the row being looked up, so the error after the labelled block can name it. The
      // row order here fixes which id is reported when several rows are missing.
      id = R.id.menu_options_banwithoutauth;
      LinearLayout menuOptionsBanwithoutauth = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsBanwithoutauth == null) {
        break missingId;
      }

      id = R.id.menu_options_delegation;
      LinearLayout menuOptionsDelegation = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsDelegation == null) {
        break missingId;
      }

      id = R.id.menu_options_email;
      LinearLayout menuOptionsEmail = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsEmail == null) {
        break missingId;
      }

      id = R.id.menu_options_invoices;
      LinearLayout menuOptionsInvoices = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsInvoices == null) {
        break missingId;
      }

      id = R.id.menu_options_notices;
      LinearLayout menuOptionsNotices = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsNotices == null) {
        break missingId;
      }

      // Like every other row, this one is required, and bind fails if the layout omits it.
      id = R.id.menu_options_notification_send_readings;
      LinearLayout menuOptionsNotificationSendReadings = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsNotificationSendReadings == null) {
        break missingId;
      }

      id = R.id.menu_options_password;
      LinearLayout menuOptionsPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsPassword == null) {
        break missingId;
      }

      id = R.id.menu_options_social_networks;
      LinearLayout menuOptionsSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsSocialNetworks == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentOptionsBinding((LinearLayout) rootView, menuOptionsBanwithoutauth,
          menuOptionsDelegation, menuOptionsEmail, menuOptionsInvoices, menuOptionsNotices,
          menuOptionsNotificationSendReadings, menuOptionsPassword, menuOptionsSocialNetworks);
    }
    // For instance, when menu_options_password is absent, id still holds
    // R.id.menu_options_password, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the billing notification screen: a RecyclerView for notifications and a LinearLayout host
 * for the empty case, both under a LinearLayout root. inflate builds the layout and bind pulls out
 * the two children by id. Nothing here sets adapters or toggles visibility; the caller does that
 * through the public fields.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentBillingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListHost;

  @NonNull
  public final RecyclerView notificationsList;

  private FragmentBillingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyListHost, @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.emptyListHost = emptyListHost;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no container, so the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment below; the inflater only uses parent for the root's layout
    // parameters. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_billing_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.empty_list_host;
      LinearLayout emptyListHost = ViewBindings.findChildViewById(rootView, id);
      if (emptyListHost == null) {
        break missingId;
      }

      // The list is looked up after the empty host, so if both are missing the exception names the
      // empty host id.
      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentBillingNotificationBinding((LinearLayout) rootView, emptyListHost,
          notificationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

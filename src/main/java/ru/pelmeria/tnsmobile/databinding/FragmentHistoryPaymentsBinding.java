/*
 * Wraps the inflated fragment_history_payments layout and gives typed, final references to its
 * eight required child views: an empty-state container with two texts, a history list, a tab strip
 * with two tab items, and a preview image. inflate builds the view tree and passes it to bind, or
 * a caller can run bind on a tree that already exists. bind either fills every field or throws, so
 * a returned instance has no null views.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;

public final class FragmentHistoryPaymentsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TabLayout paymentsTabs;

  @NonNull
  public final AspectRatioImageView preview;

  @NonNull
  public final TabItem tabPayment;

  @NonNull
  public final TabItem tabPaymentsHistory;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after all eight
   * lookups have returned non-null views.
   */
  private FragmentHistoryPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle, @NonNull RecyclerView historyRecyclerView,
      @NonNull TabLayout paymentsTabs, @NonNull AspectRatioImageView preview,
      @NonNull TabItem tabPayment, @NonNull TabItem tabPaymentsHistory) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.historyRecyclerView = historyRecyclerView;
    this.paymentsTabs = paymentsTabs;
    this.preview = preview;
    this.tabPayment = tabPayment;
    this.tabPaymentsHistory = tabPaymentsHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent to resolve its layout parameters against and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false because the flag below handles attaching.
    View root = inflater.inflate(R.layout.fragment_history_payments, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryPaymentsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // Each lookup sets id before it searches. After a break, id therefore names the view that was
    // not found. If both empty_layout and preview are absent, only empty_layout is reported.
    missingId: {
      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.payments_tabs;
      TabLayout paymentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTabs == null) {
        break missingId;
      }

      id = R.id.preview;
      AspectRatioImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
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

      return new FragmentHistoryPaymentsBinding((LinearLayout) rootView, emptyLayout, emptyText,
          emptyTitle, historyRecyclerView, paymentsTabs, preview, tabPayment, tabPaymentsHistory);
    }
    // Turns the integer id into a package:type/entry name, so the message ends in text such as
    // id/empty_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

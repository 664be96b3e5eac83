/*
 * Binds the fragment_history_recycler_view_item_payment layout: a RelativeLayout root holding
 * three required TextViews for agent, date and sum. inflate creates the tree and can attach it to
 * a parent. bind resolves each TextView by id and builds the binding only when all three exist.
 * Otherwise bind throws, naming the first id it could not find, so a caller filling in a list row
 * can rely on every field being non-null.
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

public final class FragmentHistoryRecyclerViewItemPaymentBinding implements ViewBinding {
  /**
   * Root of the row. Unlike the fragment bindings in this package it is a RelativeLayout, and the
   * cast in bind enforces that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentHistoryRecyclerViewItemPaymentPaymentAgent;

  @NonNull
  public final TextView fragmentHistoryRecyclerViewItemPaymentPaymentDate;

  @NonNull
  public final TextView fragmentHistoryRecyclerViewItemPaymentPaymentSum;

  /**
   * Called only from bind, after all three TextViews have been found.
   */
  private FragmentHistoryRecyclerViewItemPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentHistoryRecyclerViewItemPaymentPaymentAgent,
      @NonNull TextView fragmentHistoryRecyclerViewItemPaymentPaymentDate,
      @NonNull TextView fragmentHistoryRecyclerViewItemPaymentPaymentSum) {
    this.rootView = rootView;
    this.fragmentHistoryRecyclerViewItemPaymentPaymentAgent = fragmentHistoryRecyclerViewItemPaymentPaymentAgent;
    this.fragmentHistoryRecyclerViewItemPaymentPaymentDate = fragmentHistoryRecyclerViewItemPaymentPaymentDate;
    this.fragmentHistoryRecyclerViewItemPaymentPaymentSum = fragmentHistoryRecyclerViewItemPaymentPaymentSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned here is the row itself and not the parent, which
    // is why bind can cast it directly.
    View root = inflater.inflate(R.layout.fragment_history_recycler_view_item_payment, parent, false);
    // Requires a non-null parent when set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemPaymentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // Lookups run agent, date, sum. id always holds the id being tried, so if date and sum are
    // both missing, the exception names payment_date only.
    missingId: {
      id = R.id.fragment_history_recycler_view_item_payment_payment_agent;
      TextView fragmentHistoryRecyclerViewItemPaymentPaymentAgent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistoryRecyclerViewItemPaymentPaymentAgent == null) {
        break missingId;
      }

      id = R.id.fragment_history_recycler_view_item_payment_payment_date;
      TextView fragmentHistoryRecyclerViewItemPaymentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistoryRecyclerViewItemPaymentPaymentDate == null) {
        break missingId;
      }

      id = R.id.fragment_history_recycler_view_item_payment_payment_sum;
      TextView fragmentHistoryRecyclerViewItemPaymentPaymentSum = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistoryRecyclerViewItemPaymentPaymentSum == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new FragmentHistoryRecyclerViewItemPaymentBinding((RelativeLayout) rootView,
          fragmentHistoryRecyclerViewItemPaymentPaymentAgent,
          fragmentHistoryRecyclerViewItemPaymentPaymentDate,
          fragmentHistoryRecyclerViewItemPaymentPaymentSum);
    }
    // Maps the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_tickets_list layout, rooted in a RelativeLayout, in a holder with typed
 * fields for its scroll view, three status TabItems, the TabLayout, an add FloatingActionButton
 * and two inner layouts. The inflate overloads feed bind, which resolves all eight children in a
 * fixed order. It builds the holder only when every one is found and otherwise throws for the
 * first missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketsListBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind obtains it by casting, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabItem tabStatusAll;

  @NonNull
  public final TabItem tabStatusClosed;

  @NonNull
  public final TabItem tabStatusOpen;

  @NonNull
  public final FloatingActionButton ticketAdd;

  /**
   * Found by id among the root's children, so it is a separate view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout ticketsLayout;

  @NonNull
  public final LinearLayout ticketsListLayout;

  @NonNull
  public final TabLayout ticketsStatusTab;

  private FragmentTicketsListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TabItem tabStatusAll,
      @NonNull TabItem tabStatusClosed, @NonNull TabItem tabStatusOpen,
      @NonNull FloatingActionButton ticketAdd, @NonNull RelativeLayout ticketsLayout,
      @NonNull LinearLayout ticketsListLayout, @NonNull TabLayout ticketsStatusTab) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tabStatusAll = tabStatusAll;
    this.tabStatusClosed = tabStatusClosed;
    this.tabStatusOpen = tabStatusOpen;
    this.ticketAdd = ticketAdd;
    this.ticketsLayout = ticketsLayout;
    this.ticketsListLayout = ticketsListLayout;
    this.ticketsStatusTab = ticketsStatusTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching. The branch below adds the view itself, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. With scroll_view and tab_status_all
    // present but tab_status_closed absent, id stays R.id.tab_status_closed and the remaining five
    // children are never searched.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_status_all;
      TabItem tabStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (tabStatusAll == null) {
        break missingId;
      }

      id = R.id.tab_status_closed;
      TabItem tabStatusClosed = ViewBindings.findChildViewById(rootView, id);
      if (tabStatusClosed == null) {
        break missingId;
      }

      id = R.id.tab_status_open;
      TabItem tabStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (tabStatusOpen == null) {
        break missingId;
      }

      id = R.id.ticket_add;
      FloatingActionButton ticketAdd = ViewBindings.findChildViewById(rootView, id);
      if (ticketAdd == null) {
        break missingId;
      }

      id = R.id.tickets_layout;
      RelativeLayout ticketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayout == null) {
        break missingId;
      }

      id = R.id.tickets_list_layout;
      LinearLayout ticketsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListLayout == null) {
        break missingId;
      }

      id = R.id.tickets_status_tab;
      TabLayout ticketsStatusTab = ViewBindings.findChildViewById(rootView, id);
      if (ticketsStatusTab == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, which is what lets every field be marked
      // @NonNull.
      return new FragmentTicketsListBinding((RelativeLayout) rootView, scrollView, tabStatusAll,
          tabStatusClosed, tabStatusOpen, ticketAdd, ticketsLayout, ticketsListLayout,
          ticketsStatusTab);
    }
    // getResourceName renders the failing int id as its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns R.layout.fragment_ticket_find_ls into a holder of typed view references. inflate builds
 * the tree and passes its root to bind. bind looks up six children by id, reuses the root as
 * rootTicketFindLsLayout, then calls the private constructor or throws naming the first absent id.
 * The findLs field is typed as the app's FieldView, so the view at that id must be of that class.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentTicketFindLsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Assigned from a lookup cast to FieldView, so a view of another class at R.id.findLs throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FieldView findLs;

  @NonNull
  public final LinearLayout headerFindLs;

  @NonNull
  public final TextView headerFindLsTitle;

  @NonNull
  public final LinearLayout rootTicketFindLsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout ticketFindLsLayout;

  private FragmentTicketFindLsBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull FieldView findLs, @NonNull LinearLayout headerFindLs,
      @NonNull TextView headerFindLsTitle, @NonNull LinearLayout rootTicketFindLsLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout ticketFindLsLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.findLs = findLs;
    this.headerFindLs = headerFindLs;
    this.headerFindLsTitle = headerFindLsTitle;
    this.rootTicketFindLsLayout = rootTicketFindLsLayout;
    this.scrollView = scrollView;
    this.ticketFindLsLayout = ticketFindLsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketFindLsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketFindLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ticket_find_ls, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is attached before bind,
      // so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketFindLsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.findLs;
      FieldView findLs = ViewBindings.findChildViewById(rootView, id);
      if (findLs == null) {
        break missingId;
      }

      id = R.id.header_find_ls;
      LinearLayout headerFindLs = ViewBindings.findChildViewById(rootView, id);
      if (headerFindLs == null) {
        break missingId;
      }

      id = R.id.header_find_ls_title;
      TextView headerFindLsTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerFindLsTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-LinearLayout root throws ClassCastException here
      // after the first four lookups succeeded.
      LinearLayout rootTicketFindLsLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticket_find_ls_layout;
      LinearLayout ticketFindLsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketFindLsLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root is passed twice, as rootView
      // and as rootTicketFindLsLayout.
      return new FragmentTicketFindLsBinding((LinearLayout) rootView, btnContinue, findLs,
          headerFindLs, headerFindLsTitle, rootTicketFindLsLayout, scrollView, ticketFindLsLayout);
    }
    // If both btn_continue and scroll_view are absent, only btn_continue is named, because it
    // comes first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

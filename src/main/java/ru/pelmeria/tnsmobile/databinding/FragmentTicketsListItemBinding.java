/*
 * Wraps the fragment_tickets_list_item layout, rooted in a LinearLayout, in a holder for one list
 * row with its TextView and a divider View. inflate routes the new view to bind, which requires
 * both children and throws NullPointerException naming the first one missing.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentTicketsListItem;

  /**
   * Held as a plain View, so any view type under the tickets_list_divider id satisfies the lookup.
   */
  @NonNull
  public final View ticketsListDivider;

  private FragmentTicketsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentTicketsListItem, @NonNull View ticketsListDivider) {
    this.rootView = rootView;
    this.fragmentTicketsListItem = fragmentTicketsListItem;
    this.ticketsListDivider = ticketsListDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView below replaces the inflater's own attach, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tickets_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The text view is checked first, so when both children are absent the error names
    // fragment_tickets_list_item.
    missingId: {
      id = R.id.fragment_tickets_list_item;
      TextView fragmentTicketsListItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketsListItem == null) {
        break missingId;
      }

      id = R.id.tickets_list_divider;
      View ticketsListDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListDivider == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException follows the
      // successful lookups.
      return new FragmentTicketsListItemBinding((LinearLayout) rootView, fragmentTicketsListItem,
          ticketsListDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

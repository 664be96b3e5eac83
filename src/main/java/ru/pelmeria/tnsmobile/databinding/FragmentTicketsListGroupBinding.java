/*
 * Wraps the fragment_tickets_list_group layout, rooted in a LinearLayout, in a holder for a group
 * row. The row has a title TextView, an arrow ImageView, a dropdown LinearLayout, a child
 * RecyclerView and a divider View. inflate produces the view and passes it to bind, which fetches
 * the five children in order and throws naming the first one absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketsListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any view class found under tickets_list_divider.
   */
  @NonNull
  public final View ticketsListDivider;

  /**
   * A RecyclerView inside the group row. This holder only stores it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView ticketsListGroupChildren;

  @NonNull
  public final TextView ticketsListGroupItem;

  @NonNull
  public final ImageView ticketsListGroupItemArrow;

  @NonNull
  public final LinearLayout ticketsListGroupItemDropdown;

  private FragmentTicketsListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull View ticketsListDivider, @NonNull RecyclerView ticketsListGroupChildren,
      @NonNull TextView ticketsListGroupItem, @NonNull ImageView ticketsListGroupItemArrow,
      @NonNull LinearLayout ticketsListGroupItemDropdown) {
    this.rootView = rootView;
    this.ticketsListDivider = ticketsListDivider;
    this.ticketsListGroupChildren = ticketsListGroupChildren;
    this.ticketsListGroupItem = ticketsListGroupItem;
    this.ticketsListGroupItemArrow = ticketsListGroupItemArrow;
    this.ticketsListGroupItemDropdown = ticketsListGroupItemDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The view is added manually below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_tickets_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsListGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed. For example, if only the arrow is missing,
    // the divider, children list and title are found first and id ends as
    // R.id.tickets_list_group_item_arrow.
    missingId: {
      id = R.id.tickets_list_divider;
      View ticketsListDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListDivider == null) {
        break missingId;
      }

      id = R.id.tickets_list_group_children;
      RecyclerView ticketsListGroupChildren = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListGroupChildren == null) {
        break missingId;
      }

      id = R.id.tickets_list_group_item;
      TextView ticketsListGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListGroupItem == null) {
        break missingId;
      }

      id = R.id.tickets_list_group_item_arrow;
      ImageView ticketsListGroupItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListGroupItemArrow == null) {
        break missingId;
      }

      id = R.id.tickets_list_group_item_dropdown;
      LinearLayout ticketsListGroupItemDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListGroupItemDropdown == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. With any other root type it throws
      // ClassCastException after all lookups have passed.
      return new FragmentTicketsListGroupBinding((LinearLayout) rootView, ticketsListDivider,
          ticketsListGroupChildren, ticketsListGroupItem, ticketsListGroupItemArrow,
          ticketsListGroupItemDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns an inflated vertical_notify_item layout into typed fields for its icon, message text and
 * links list. Each inflate builds the view tree detached, adds it to the parent if asked, then
 * hands the root to bind. bind looks up each required child by id and fails with the resource name
 * of the first one it cannot find. The root RelativeLayout is exposed both through getRoot and as
 * llItem.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class VerticalNotifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final RecyclerView rlLinks;

  @NonNull
  public final TextView tvMessage;

  private VerticalNotifyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout llItem, @NonNull RecyclerView rlLinks,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.rlLinks = rlLinks;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root, not the
    // parent, so bind gets the right view; adding it by hand keeps the attach option.
    View root = inflater.inflate(R.layout.vertical_notify_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalNotifyItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view;
    // only a complete set of children reaches the return.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // llItem is the root itself, so no lookup is needed; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.rlLinks;
      RecyclerView rlLinks = ViewBindings.findChildViewById(rootView, id);
      if (rlLinks == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new VerticalNotifyItemBinding((RelativeLayout) rootView, ivIcon, llItem, rlLinks,
          tvMessage);
    }
    // For example, if only tvMessage is absent, id still holds R.id.tvMessage and the exception
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

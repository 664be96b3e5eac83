/*
 * Binds the tickets_info_block layout by inflating it directly into a required parent and treating
 * that parent as the root. bind finds an icon and two text views by ID, in that order, under the
 * given root and throws a NullPointerException naming the first ID not found. getRoot then returns
 * the parent, typed as View.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class TicketsInfoBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconDialogs;

  @NonNull
  public final TextView tvResolvedQuantity;

  @NonNull
  public final TextView tvWithAnswerCount;

  private TicketsInfoBlockBinding(@NonNull View rootView, @NonNull ImageView iconDialogs,
      @NonNull TextView tvResolvedQuantity, @NonNull TextView tvWithAnswerCount) {
    this.rootView = rootView;
    this.iconDialogs = iconDialogs;
    this.tvResolvedQuantity = tvResolvedQuantity;
    this.tvWithAnswerCount = tvWithAnswerCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout's views are added into parent and parent is then passed to bind
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tickets_info_block, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsInfoBlockBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block when a required view is missing.
    int id;
    missingId: {
      // id is updated ahead of each lookup so the message after the block names the view that was
      // actually missing; for example, with icon_dialogs present but tvResolvedQuantity absent,
      // the break happens at the second check and the message names tvResolvedQuantity.
      id = R.id.icon_dialogs;
      ImageView iconDialogs = ViewBindings.findChildViewById(rootView, id);
      if (iconDialogs == null) {
        break missingId;
      }

      id = R.id.tvResolvedQuantity;
      TextView tvResolvedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvResolvedQuantity == null) {
        break missingId;
      }

      id = R.id.tvWithAnswerCount;
      TextView tvWithAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithAnswerCount == null) {
        break missingId;
      }

      return new TicketsInfoBlockBinding(rootView, iconDialogs, tvResolvedQuantity,
          tvWithAnswerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

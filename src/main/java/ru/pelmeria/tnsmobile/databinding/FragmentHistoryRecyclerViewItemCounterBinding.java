/*
 * Binds the fragment_history_recycler_view_item_counter layout, a LinearLayout root with one
 * required SpoilerView. inflate creates the tree, optionally attaches it, and passes it to bind,
 * which either returns a binding with a non-null spoiler or throws.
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
import ru.pelmeria.tnsmobile.addons.SpoilerView;

public final class FragmentHistoryRecyclerViewItemCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only child reference. bind guarantees it is non-null before construction.
   */
  @NonNull
  public final SpoilerView fragmentHistoryRecyclerViewItemCounterSpoiler;

  private FragmentHistoryRecyclerViewItemCounterBinding(@NonNull LinearLayout rootView,
      @NonNull SpoilerView fragmentHistoryRecyclerViewItemCounterSpoiler) {
    this.rootView = rootView;
    this.fragmentHistoryRecyclerViewItemCounterSpoiler = fragmentHistoryRecyclerViewItemCounterSpoiler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemCounterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemCounterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_history_recycler_view_item_counter, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRecyclerViewItemCounterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // With a single lookup, a break can only mean the spoiler id is missing.
    missingId: {
      id = R.id.fragment_history_recycler_view_item_counter_spoiler;
      SpoilerView fragmentHistoryRecyclerViewItemCounterSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistoryRecyclerViewItemCounterSpoiler == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentHistoryRecyclerViewItemCounterBinding((LinearLayout) rootView,
          fragmentHistoryRecyclerViewItemCounterSpoiler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

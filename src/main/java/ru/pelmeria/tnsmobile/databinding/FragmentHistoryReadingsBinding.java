/*
 * Binds the fragment_history_readings layout: an empty-state container with title and text, a
 * readings list, a preview image, and a tab strip holding two tab items. Calls run in a fixed
 * order: inflate inflates the layout without attaching it, attaches it only if asked, then calls
 * bind. bind looks up each view by resource id and stops at the first one it cannot find. Every
 * field is final and set once in the private constructor, so after construction the binding only
 * reads them.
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

public final class FragmentHistoryReadingsBinding implements ViewBinding {
  /**
   * Outermost view of the layout. The cast in bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  /**
   * The only list in this layout. The field keeps the name of its resource id,
   * fragment_send_readings_recycler_view, even though the layout shows reading history.
   */
  @NonNull
  public final RecyclerView fragmentSendReadingsRecyclerView;

  @NonNull
  public final AspectRatioImageView preview;

  @NonNull
  public final TabLayout readingsTabs;

  @NonNull
  public final TabItem tabReadingsHistory;

  @NonNull
  public final TabItem tabReadingsSend;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded, so no argument is null.
   */
  private FragmentHistoryReadingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle, @NonNull RecyclerView fragmentSendReadingsRecyclerView,
      @NonNull AspectRatioImageView preview, @NonNull TabLayout readingsTabs,
      @NonNull TabItem tabReadingsHistory, @NonNull TabItem tabReadingsSend) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.fragmentSendReadingsRecyclerView = fragmentSendReadingsRecyclerView;
    this.preview = preview;
    this.readingsTabs = readingsTabs;
    this.tabReadingsHistory = tabReadingsHistory;
    this.tabReadingsSend = tabReadingsSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which suits callers that attach the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The explicit addView below does the attaching, so the
    // tree still reaches bind as a standalone root.
    View root = inflater.inflate(R.layout.fragment_history_readings, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryReadingsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // Lookups go in field order, and id keeps the last id tried. For example, if readings_tabs is
    // absent, the earlier four lookups succeed, id holds R.id.readings_tabs, and control jumps to
    // the throw below.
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

      id = R.id.fragment_send_readings_recycler_view;
      RecyclerView fragmentSendReadingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSendReadingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.preview;
      AspectRatioImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.readings_tabs;
      TabLayout readingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (readingsTabs == null) {
        break missingId;
      }

      id = R.id.tab_readings_history;
      TabItem tabReadingsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabReadingsHistory == null) {
        break missingId;
      }

      id = R.id.tab_readings_send;
      TabItem tabReadingsSend = ViewBindings.findChildViewById(rootView, id);
      if (tabReadingsSend == null) {
        break missingId;
      }

      // Reached only when every view is present. Casting rootView throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentHistoryReadingsBinding((LinearLayout) rootView, emptyLayout, emptyText,
          emptyTitle, fragmentSendReadingsRecyclerView, preview, readingsTabs, tabReadingsHistory,
          tabReadingsSend);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

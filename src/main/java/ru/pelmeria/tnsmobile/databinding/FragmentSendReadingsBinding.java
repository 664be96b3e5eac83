/*
 * Binds the fragment_send_readings layout to typed fields. The layout has a LinearLayout root, a
 * counters LinearLayout, an AspectRatioImageView preview, a TabLayout with two TabItems, and a
 * NestedScrollView. inflate creates the tree and calls bind. bind checks six ids in a fixed order
 * and either returns a holder with all six views or throws naming the first one missing. Callers
 * share the views through the public fields.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;

public final class FragmentSendReadingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countersLayout;

  @NonNull
  public final AspectRatioImageView preview;

  @NonNull
  public final TabLayout readingsTabs;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabItem tabReadingsHistory;

  @NonNull
  public final TabItem tabReadingsSend;

  /**
   * Private constructor: bind is the only way in, and it has already null-checked all six views.
   */
  private FragmentSendReadingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countersLayout, @NonNull AspectRatioImageView preview,
      @NonNull TabLayout readingsTabs, @NonNull NestedScrollView scrollView,
      @NonNull TabItem tabReadingsHistory, @NonNull TabItem tabReadingsSend) {
    this.rootView = rootView;
    this.countersLayout = countersLayout;
    this.preview = preview;
    this.readingsTabs = readingsTabs;
    this.scrollView = scrollView;
    this.tabReadingsHistory = tabReadingsHistory;
    this.tabReadingsSend = tabReadingsSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own LinearLayout root, ready for bind.
    // A non-null parent only provides layout params, and attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.fragment_send_readings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendReadingsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null breaks here; id then holds that view's id for the error message.
    missingId: {
      id = R.id.counters_layout;
      LinearLayout countersLayout = ViewBindings.findChildViewById(rootView, id);
      if (countersLayout == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both tab ids must resolve as descendants of rootView, or bind throws here and names the
      // tab that was not found.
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

      // Reached only when all six lookups succeeded. The root must be a LinearLayout for the cast
      // to pass.
      return new FragmentSendReadingsBinding((LinearLayout) rootView, countersLayout, preview,
          readingsTabs, scrollView, tabReadingsHistory, tabReadingsSend);
    }
    // getResourceName converts the failing int id to its readable resource name for the exception
    // text. For example, a missing scroll_view is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

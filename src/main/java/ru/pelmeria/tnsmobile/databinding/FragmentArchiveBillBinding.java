/*
 * Binds the fragment_archive_bill layout, which holds a RecyclerView, a submit Button, the
 * LinearLayout fragmentArchiveBillEkvitLayout, and an empty-state RelativeLayout with two
 * TextViews. inflate produces the view tree and passes it to bind. bind resolves the six children
 * by ID in a fixed order and throws on the first absent one. The root must be a LinearLayout, and
 * every field is non-null once an instance exists.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentArchiveBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by ID from rootView like every other field; bind does not check how these views are
   * nested relative to one another.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout fragmentArchiveBillEkvitLayout;

  @NonNull
  public final Button fragmentArchiveBillSubmit;

  @NonNull
  public final RecyclerView fragmentArchiveBillsRecyclerView;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so the stored
   * fields are never null.
   */
  private FragmentArchiveBillBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle, @NonNull LinearLayout fragmentArchiveBillEkvitLayout,
      @NonNull Button fragmentArchiveBillSubmit,
      @NonNull RecyclerView fragmentArchiveBillsRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.fragmentArchiveBillEkvitLayout = fragmentArchiveBillEkvitLayout;
    this.fragmentArchiveBillSubmit = fragmentArchiveBillSubmit;
    this.fragmentArchiveBillsRecyclerView = fragmentArchiveBillsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; an attach requested by
    // the caller is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_archive_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBillBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order: empty_layout, empty_text, empty_title, the Ekvit layout,
      // submit, then the recycler view. For example, if both the button and the recycler view are
      // absent, the exception names only fragment_archive_bill_submit, because its check comes
      // first.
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

      id = R.id.fragment_archive_bill_ekvit_layout;
      LinearLayout fragmentArchiveBillEkvitLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillEkvitLayout == null) {
        break missingId;
      }

      id = R.id.fragment_archive_bill_submit;
      Button fragmentArchiveBillSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillSubmit == null) {
        break missingId;
      }

      id = R.id.fragment_archive_bills_recycler_view;
      RecyclerView fragmentArchiveBillsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillsRecyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after all six lookups, so a root of the
      // wrong type raises ClassCastException only when every child was found.
      return new FragmentArchiveBillBinding((LinearLayout) rootView, emptyLayout, emptyText,
          emptyTitle, fragmentArchiveBillEkvitLayout, fragmentArchiveBillSubmit,
          fragmentArchiveBillsRecyclerView);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

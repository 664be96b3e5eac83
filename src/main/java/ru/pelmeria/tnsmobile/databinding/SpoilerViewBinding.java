/*
 * Binds the spoiler_view layout, whose views are inflated straight into a caller-supplied parent
 * rather than kept under a root of their own. inflate therefore requires a parent, inflates into
 * it and binds the parent, so getRoot returns that parent typed only as View. bind looks up seven
 * views by ID in a fixed order, stops at the first one not found and reports its resource name in
 * a NullPointerException; otherwise it returns a binding holding all of them.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class SpoilerViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the parent the layout was added to, not a view
   * from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout spoilerDetailLayout;

  @NonNull
  public final ViewStub spoilerDetailLayoutStub;

  @NonNull
  public final TextView spoilerDetailText;

  @NonNull
  public final ImageView spoilerMoreIcon;

  @NonNull
  public final TextView spoilerTitle;

  @NonNull
  public final RelativeLayout spoilerTitleLayout;

  @NonNull
  public final RelativeLayout spoilerView;

  private SpoilerViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout spoilerDetailLayout,
      @NonNull ViewStub spoilerDetailLayoutStub, @NonNull TextView spoilerDetailText,
      @NonNull ImageView spoilerMoreIcon, @NonNull TextView spoilerTitle,
      @NonNull RelativeLayout spoilerTitleLayout, @NonNull RelativeLayout spoilerView) {
    this.rootView = rootView;
    this.spoilerDetailLayout = spoilerDetailLayout;
    this.spoilerDetailLayoutStub = spoilerDetailLayoutStub;
    this.spoilerDetailText = spoilerDetailText;
    this.spoilerMoreIcon = spoilerMoreIcon;
    this.spoilerTitle = spoilerTitle;
    this.spoilerTitleLayout = spoilerTitleLayout;
    this.spoilerView = spoilerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpoilerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here because the layout is added into it and then the parent itself is
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // kept; bind then searches parent's subtree, so it finds these views among whatever parent
    // already holds.
    inflater.inflate(R.layout.spoiler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SpoilerViewBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block when a required view is missing.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that, when a lookup returns null and breaks out,
      // id names exactly that view; for example if only spoiler_title is absent, the first four
      // lookups succeed and the message names spoiler_title.
      id = R.id.spoiler_detail_layout;
      RelativeLayout spoilerDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (spoilerDetailLayout == null) {
        break missingId;
      }

      id = R.id.spoiler_detail_layout_stub;
      ViewStub spoilerDetailLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (spoilerDetailLayoutStub == null) {
        break missingId;
      }

      id = R.id.spoiler_detail_text;
      TextView spoilerDetailText = ViewBindings.findChildViewById(rootView, id);
      if (spoilerDetailText == null) {
        break missingId;
      }

      id = R.id.spoiler_more_icon;
      ImageView spoilerMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (spoilerMoreIcon == null) {
        break missingId;
      }

      id = R.id.spoiler_title;
      TextView spoilerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spoilerTitle == null) {
        break missingId;
      }

      id = R.id.spoiler_title_layout;
      RelativeLayout spoilerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spoilerTitleLayout == null) {
        break missingId;
      }

      id = R.id.spoiler_view;
      RelativeLayout spoilerView = ViewBindings.findChildViewById(rootView, id);
      if (spoilerView == null) {
        break missingId;
      }

      // The root is passed uncast, since it is whatever view was supplied.
      return new SpoilerViewBinding(rootView, spoilerDetailLayout, spoilerDetailLayoutStub,
          spoilerDetailText, spoilerMoreIcon, spoilerTitle, spoilerTitleLayout, spoilerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

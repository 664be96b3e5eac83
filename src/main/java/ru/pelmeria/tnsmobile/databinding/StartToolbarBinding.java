/*
 * Binds the start_toolbar layout, which inflate adds straight into a required parent; the parent
 * then becomes the binding's root, typed only as View. bind looks up the app bar, the toolbar, two
 * images and a title text by ID in that order. It either returns a binding holding all five or
 * throws a NullPointerException naming the first ID it could not find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.pelmeria.tnsmobile.R;

public final class StartToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout startAppbar;

  @NonNull
  public final Toolbar startToolbar;

  @NonNull
  public final ImageView startToolbarIvHelp;

  @NonNull
  public final ImageView startToolbarIvLogo;

  @NonNull
  public final TextView startToolbarTvToolbarTitle;

  private StartToolbarBinding(@NonNull View rootView, @NonNull AppBarLayout startAppbar,
      @NonNull Toolbar startToolbar, @NonNull ImageView startToolbarIvHelp,
      @NonNull ImageView startToolbarIvLogo, @NonNull TextView startToolbarTvToolbarTitle) {
    this.rootView = rootView;
    this.startAppbar = startAppbar;
    this.startToolbar = startToolbar;
    this.startToolbarIvHelp = startToolbarIvHelp;
    this.startToolbarIvLogo = startToolbarIvLogo;
    this.startToolbarTvToolbarTitle = startToolbarTvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the layout goes inside it and the parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views to parent itself, so the returned view is not kept; bind
    // searches parent's subtree for the IDs.
    inflater.inflate(R.layout.start_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static StartToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block when a required view is missing.
    int id;
    missingId: {
      // Each lookup is preceded by setting id, so after a break out of the block id identifies the
      // missing view; if start_toolbar_iv_logo is absent, the message names it even though the
      // three lookups before it succeeded.
      id = R.id.start_appbar;
      AppBarLayout startAppbar = ViewBindings.findChildViewById(rootView, id);
      if (startAppbar == null) {
        break missingId;
      }

      id = R.id.start_toolbar;
      Toolbar startToolbar = ViewBindings.findChildViewById(rootView, id);
      if (startToolbar == null) {
        break missingId;
      }

      id = R.id.start_toolbar_iv_help;
      ImageView startToolbarIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (startToolbarIvHelp == null) {
        break missingId;
      }

      id = R.id.start_toolbar_iv_logo;
      ImageView startToolbarIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (startToolbarIvLogo == null) {
        break missingId;
      }

      id = R.id.start_toolbar_tv_toolbar_title;
      TextView startToolbarTvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (startToolbarTvToolbarTitle == null) {
        break missingId;
      }

      return new StartToolbarBinding(rootView, startAppbar, startToolbar, startToolbarIvHelp,
          startToolbarIvLogo, startToolbarTvToolbarTitle);
    }
    // getResourceName turns the numeric ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

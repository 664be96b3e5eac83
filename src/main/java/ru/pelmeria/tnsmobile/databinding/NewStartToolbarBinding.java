/*
 * Binds a toolbar layout whose views are inflated directly into a container the caller supplies,
 * not under a root of their own. inflate places the layout into parent and then binds parent
 * itself. So getRoot returns that container, and the toolbar, app bar, logo and title are searched
 * for inside it. bind can also be called alone on a container that already holds these views.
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

public final class NewStartToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not a type fixed by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar newStartToolbar;

  @NonNull
  public final AppBarLayout newStartToolbarLayout;

  @NonNull
  public final ImageView newStartToolbarLogo;

  @NonNull
  public final TextView newStartToolbarTitle;

  private NewStartToolbarBinding(@NonNull View rootView, @NonNull Toolbar newStartToolbar,
      @NonNull AppBarLayout newStartToolbarLayout, @NonNull ImageView newStartToolbarLogo,
      @NonNull TextView newStartToolbarTitle) {
    this.rootView = rootView;
    this.newStartToolbar = newStartToolbar;
    this.newStartToolbarLayout = newStartToolbarLayout;
    this.newStartToolbarLogo = newStartToolbarLogo;
    this.newStartToolbarTitle = newStartToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required; no overload here inflates without one.
   */
  @NonNull
  public static NewStartToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before the inflater
    // is used, because the @NonNull annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView is needed
    // here.
    inflater.inflate(R.layout.new_start_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static NewStartToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.new_start_toolbar;
      Toolbar newStartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newStartToolbar == null) {
        break missingId;
      }

      id = R.id.new_start_toolbar_layout;
      AppBarLayout newStartToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (newStartToolbarLayout == null) {
        break missingId;
      }

      id = R.id.new_start_toolbar_logo;
      ImageView newStartToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (newStartToolbarLogo == null) {
        break missingId;
      }

      id = R.id.new_start_toolbar_title;
      TextView newStartToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (newStartToolbarTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new NewStartToolbarBinding(rootView, newStartToolbar, newStartToolbarLayout,
          newStartToolbarLogo, newStartToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

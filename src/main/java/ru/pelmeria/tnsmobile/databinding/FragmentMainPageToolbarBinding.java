/*
 * Binds the fragment_main_page_toolbar layout, whose RelativeLayout root doubles as the toolbar
 * view, to typed references for the notification icon, the count text and two text fields. inflate
 * creates the layout and hands its root to bind. bind casts the root, looks up the four children
 * by id, and either builds the binding or throws naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentMainPageToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customToolbar;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationsCount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLs;

  private FragmentMainPageToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToolbar, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationsCount, @NonNull TextView tvAddress, @NonNull TextView tvLs) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.notificationIcon = notificationIcon;
    this.notificationsCount = notificationsCount;
    this.tvAddress = tvAddress;
    this.tvLs = tvLs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no LayoutParams from its
    // XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent, and bind
    // would cast the parent instead of the toolbar root. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_main_page_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a RelativeLayout throws
   * ClassCastException before any id is checked. The children are then found in the order
   * notification_icon, notifications_count, tv_address, tv_ls.
   */
  @NonNull
  public static FragmentMainPageToolbarBinding bind(@NonNull View rootView) {
    // The root layout itself is the toolbar.
    RelativeLayout customToolbar = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notifications_count;
      TextView notificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_ls;
      TextView tvLs = ViewBindings.findChildViewById(rootView, id);
      if (tvLs == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as customToolbar, so getRoot() and
      // customToolbar return the same view.
      return new FragmentMainPageToolbarBinding((RelativeLayout) rootView, customToolbar,
          notificationIcon, notificationsCount, tvAddress, tvLs);
    }
    // Only a break reaches here, and id is the last one assigned; for example, it is tv_ls when
    // the first three children were found and tv_ls was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the six views of a header layout under a RelativeLayout root: three images, two texts and
 * an inner RelativeLayout. A binding is built only in bind, which is reached directly or through
 * inflate. bind either returns a binding with every reference set or throws an exception naming
 * the first id it could not find. The fields are final, so a binding keeps pointing at the same
 * views for its whole life.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuDelegationAdd;

  @NonNull
  public final TextView menuLsAddress;

  @NonNull
  public final ImageView menuLsDropIcon;

  /**
   * A nested layout found by id like the other children. It is a separate object from rootView.
   */
  @NonNull
  public final RelativeLayout menuLsLayout;

  @NonNull
  public final TextView menuLsName;

  @NonNull
  public final ImageView menuProfileIcon;

  /**
   * Parameters follow the same field-name order that bind uses for its lookups.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuDelegationAdd, @NonNull TextView menuLsAddress,
      @NonNull ImageView menuLsDropIcon, @NonNull RelativeLayout menuLsLayout,
      @NonNull TextView menuLsName, @NonNull ImageView menuProfileIcon) {
    this.rootView = rootView;
    this.menuDelegationAdd = menuDelegationAdd;
    this.menuLsAddress = menuLsAddress;
    this.menuLsDropIcon = menuLsDropIcon;
    this.menuLsLayout = menuLsLayout;
    this.menuLsName = menuLsName;
    this.menuProfileIcon = menuProfileIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so that when attachToParent is true the header is added to parent exactly
    // once, by the addView that follows.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run one after another. If menu_ls_drop_icon is missing, for example, the
    // delegation-add and address views were already found and the last three lookups are skipped.
    // id still equals R.id.menu_ls_drop_icon when control leaves the block.
    missingId: {
      id = R.id.menu_delegation_add;
      ImageView menuDelegationAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuDelegationAdd == null) {
        break missingId;
      }

      id = R.id.menu_ls_address;
      TextView menuLsAddress = ViewBindings.findChildViewById(rootView, id);
      if (menuLsAddress == null) {
        break missingId;
      }

      id = R.id.menu_ls_drop_icon;
      ImageView menuLsDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuLsDropIcon == null) {
        break missingId;
      }

      id = R.id.menu_ls_layout;
      RelativeLayout menuLsLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLsLayout == null) {
        break missingId;
      }

      id = R.id.menu_ls_name;
      TextView menuLsName = ViewBindings.findChildViewById(rootView, id);
      if (menuLsName == null) {
        break missingId;
      }

      id = R.id.menu_profile_icon;
      ImageView menuProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuProfileIcon == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((RelativeLayout) rootView, menuDelegationAdd, menuLsAddress,
          menuLsDropIcon, menuLsLayout, menuLsName, menuProfileIcon);
    }
    // The message is "Missing required view with ID: " followed by the qualified resource name. In
    // the case above it ends in ":id/menu_ls_drop_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ls_card_menu_item layout: a RelativeLayout root with an alias TextView, an icon
 * ImageView and an ls TextView. Both inflate forms end in bind, which resolves these three
 * children by id before building the immutable instance. The first missing child ends the lookup
 * with a NullPointerException naming its id.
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

/**
 * Each field is set once in the private constructor, so creation goes through inflate or bind.
 */
public final class LsCardMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lsCardMenuItemAlias;

  @NonNull
  public final ImageView lsCardMenuItemIcon;

  @NonNull
  public final TextView lsCardMenuItemLs;

  private LsCardMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lsCardMenuItemAlias, @NonNull ImageView lsCardMenuItemIcon,
      @NonNull TextView lsCardMenuItemLs) {
    this.rootView = rootView;
    this.lsCardMenuItemAlias = lsCardMenuItemAlias;
    this.lsCardMenuItemIcon = lsCardMenuItemIcon;
    this.lsCardMenuItemLs = lsCardMenuItemLs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually when asked. A true flag needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ls_card_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsCardMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alias, icon, ls. The first null breaks out with id on that view, and only it is
    // reported.
    missingId: {
      id = R.id.ls_card_menu_item__alias;
      TextView lsCardMenuItemAlias = ViewBindings.findChildViewById(rootView, id);
      if (lsCardMenuItemAlias == null) {
        break missingId;
      }

      id = R.id.ls_card_menu_item__icon;
      ImageView lsCardMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsCardMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.ls_card_menu_item__ls;
      TextView lsCardMenuItemLs = ViewBindings.findChildViewById(rootView, id);
      if (lsCardMenuItemLs == null) {
        break missingId;
      }

      // All children were found. The root cast requires a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new LsCardMenuItemBinding((RelativeLayout) rootView, lsCardMenuItemAlias,
          lsCardMenuItemIcon, lsCardMenuItemLs);
    }
    // Reached only after a break. getResourceName gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

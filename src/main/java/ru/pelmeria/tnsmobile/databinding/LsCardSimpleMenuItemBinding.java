/*
 * Wraps a layout that holds one icon and one text view, and gives callers direct typed references
 * to both. Callers either inflate the layout through one of the inflate methods or pass an already
 * inflated view to bind. Every path ends in bind, which looks up both children and builds the
 * holder, whose fields never change after that.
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

public final class LsCardSimpleMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lsCardSimpleMenuItemIcon;

  @NonNull
  public final TextView lsCardSimpleMenuItemItemText;

  /**
   * Private, so instances come only from bind, and bind makes sure none of the three references is
   * null.
   */
  private LsCardSimpleMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lsCardSimpleMenuItemIcon, @NonNull TextView lsCardSimpleMenuItemItemText) {
    this.rootView = rootView;
    this.lsCardSimpleMenuItemIcon = lsCardSimpleMenuItemIcon;
    this.lsCardSimpleMenuItemItemText = lsCardSimpleMenuItemItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsCardSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsCardSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the view. parent only supplies layout parameters, and
    // the explicit addView below does the attaching. So when attachToParent is true, a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.ls_card_simple_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsCardSimpleMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before it searches, so a break leaves id naming the first child
    // that was not found. Children after that one are not searched.
    missingId: {
      id = R.id.ls_card_simple_menu_item__icon;
      ImageView lsCardSimpleMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsCardSimpleMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.ls_card_simple_menu_item__item_text;
      TextView lsCardSimpleMenuItemItemText = ViewBindings.findChildViewById(rootView, id);
      if (lsCardSimpleMenuItemItemText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when both children
      // were found.
      return new LsCardSimpleMenuItemBinding((RelativeLayout) rootView, lsCardSimpleMenuItemIcon,
          lsCardSimpleMenuItemItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

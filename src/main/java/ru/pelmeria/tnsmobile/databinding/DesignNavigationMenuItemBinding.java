/*
 * Binds a navigation menu item layout made of a CheckedTextView and a ViewStub. inflate attaches
 * the layout's views into the caller's parent and binds from it, so the parent serves as root.
 * bind needs both views to be present and throws, naming the first one it cannot find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;

public final class DesignNavigationMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the ViewStub as found at bind time. If the stub is later inflated, it removes itself
   * from the hierarchy and this reference no longer points at a view in it.
   */
  @NonNull
  public final ViewStub designMenuItemActionAreaStub;

  @NonNull
  public final CheckedTextView designMenuItemText;

  private DesignNavigationMenuItemBinding(@NonNull View rootView,
      @NonNull ViewStub designMenuItemActionAreaStub,
      @NonNull CheckedTextView designMenuItemText) {
    this.rootView = rootView;
    this.designMenuItemActionAreaStub = designMenuItemActionAreaStub;
    this.designMenuItemText = designMenuItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.design_navigation_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignNavigationMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // The stub is looked up before the text view, so a layout lacking both reports
      // design_menu_item_action_area_stub.
      id = R.id.design_menu_item_action_area_stub;
      ViewStub designMenuItemActionAreaStub = ViewBindings.findChildViewById(rootView, id);
      if (designMenuItemActionAreaStub == null) {
        break missingId;
      }

      id = R.id.design_menu_item_text;
      CheckedTextView designMenuItemText = ViewBindings.findChildViewById(rootView, id);
      if (designMenuItemText == null) {
        break missingId;
      }

      return new DesignNavigationMenuItemBinding(rootView, designMenuItemActionAreaStub,
          designMenuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

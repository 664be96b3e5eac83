/*
 * Holds typed references to the two text views of one layout whose root is a LinearLayout. inflate
 * creates the layout, optionally adds it to a parent, and then hands it to bind. bind finds both
 * children under the root and fails at once if either one is absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class MainMenuDiconnectFromMasterLsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainMenuDiconnectFromMasterLsDisconnectLink;

  @NonNull
  public final TextView mainMenuDiconnectFromMasterLsText;

  private MainMenuDiconnectFromMasterLsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mainMenuDiconnectFromMasterLsDisconnectLink,
      @NonNull TextView mainMenuDiconnectFromMasterLsText) {
    this.rootView = rootView;
    this.mainMenuDiconnectFromMasterLsDisconnectLink = mainMenuDiconnectFromMasterLsDisconnectLink;
    this.mainMenuDiconnectFromMasterLsText = mainMenuDiconnectFromMasterLsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuDiconnectFromMasterLsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuDiconnectFromMasterLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_menu_diconnect_from_master_ls, parent, false);
    // addView runs after inflation and before bind, so the views in the returned binding are
    // already in the parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuDiconnectFromMasterLsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared. If the link view is missing, the text view
    // is never searched, and the exception names the link's id.
    missingId: {
      id = R.id.main_menu_diconnect_from_master_ls_disconnect_link;
      TextView mainMenuDiconnectFromMasterLsDisconnectLink = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDiconnectFromMasterLsDisconnectLink == null) {
        break missingId;
      }

      id = R.id.main_menu_diconnect_from_master_ls_text;
      TextView mainMenuDiconnectFromMasterLsText = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDiconnectFromMasterLsText == null) {
        break missingId;
      }

      return new MainMenuDiconnectFromMasterLsBinding((LinearLayout) rootView,
          mainMenuDiconnectFromMasterLsDisconnectLink, mainMenuDiconnectFromMasterLsText);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" string. For
    // example, when only the second lookup fails, the string ends in
    // "id/main_menu_diconnect_from_master_ls_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

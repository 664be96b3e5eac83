/*
 * Binds the three required children of the layout fragment_close_contract_info_about_home to typed
 * fields on a LinearLayout root: two FieldView instances and one LoadButton. Both inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and pass the root to
 * bind. bind looks up each child and throws NullPointerException naming the first one that is
 * absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentCloseContractInfoAboutHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three public fields are non-null once bind returns, and they refer to views below
   * getRoot() in the same tree.
   */
  @NonNull
  public final FieldView fragmentCloseContractInfoAboutHomeAddressFieldView;

  @NonNull
  public final LoadButton fragmentCloseContractInfoAboutHomeContinueLoadButton;

  @NonNull
  public final FieldView fragmentCloseContractInfoAboutHomeFioFieldView;

  private FragmentCloseContractInfoAboutHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FieldView fragmentCloseContractInfoAboutHomeAddressFieldView,
      @NonNull LoadButton fragmentCloseContractInfoAboutHomeContinueLoadButton,
      @NonNull FieldView fragmentCloseContractInfoAboutHomeFioFieldView) {
    this.rootView = rootView;
    this.fragmentCloseContractInfoAboutHomeAddressFieldView = fragmentCloseContractInfoAboutHomeAddressFieldView;
    this.fragmentCloseContractInfoAboutHomeContinueLoadButton = fragmentCloseContractInfoAboutHomeContinueLoadButton;
    this.fragmentCloseContractInfoAboutHomeFioFieldView = fragmentCloseContractInfoAboutHomeFioFieldView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseContractInfoAboutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly. The
   * layout is always inflated with attach false, so root is the layout's own root and not the
   * parent.
   */
  @NonNull
  public static FragmentCloseContractInfoAboutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_close_contract_info_about_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseContractInfoAboutHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried. Example: if only the
    // LoadButton is missing, the address lookup succeeds, id becomes the LoadButton's ID, and the
    // message names it without checking the FIO field.
    missingId: {
      id = R.id.fragment_close_contract_info_about_home_address_field_view;
      FieldView fragmentCloseContractInfoAboutHomeAddressFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractInfoAboutHomeAddressFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_info_about_home_continue_load_button;
      LoadButton fragmentCloseContractInfoAboutHomeContinueLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractInfoAboutHomeContinueLoadButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_info_about_home_fio_field_view;
      FieldView fragmentCloseContractInfoAboutHomeFioFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractInfoAboutHomeFioFieldView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException here rather than earlier.
      return new FragmentCloseContractInfoAboutHomeBinding((LinearLayout) rootView,
          fragmentCloseContractInfoAboutHomeAddressFieldView,
          fragmentCloseContractInfoAboutHomeContinueLoadButton,
          fragmentCloseContractInfoAboutHomeFioFieldView);
    }
    // Converts the ID that failed into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

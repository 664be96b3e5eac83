/*
 * Holds direct references to the views of the saved_accounts_item layout so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree and then hand its root to
 * bind, which is the single place that looks up every child by ID, checks that it exists and
 * builds the instance. bind can also be called on a view tree inflated elsewhere. Each instance
 * keeps the root it was bound from and does not change after construction.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class SavedAccountsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView deleteAccountButton;

  @NonNull
  public final View horDivider;

  @NonNull
  public final TextView lsAccount;

  @NonNull
  public final TextView lsAddress;

  @NonNull
  public final TextView openAccountButton;

  private SavedAccountsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView deleteAccountButton, @NonNull View horDivider,
      @NonNull TextView lsAccount, @NonNull TextView lsAddress,
      @NonNull TextView openAccountButton) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.horDivider = horDivider;
    this.lsAccount = lsAccount;
    this.lsAddress = lsAddress;
    this.openAccountButton = openAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedAccountsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedAccountsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach, so layout params can be built from parent
    // while the call still returns the item's own root rather than parent; attaching is done by
    // hand below, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.saved_accounts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedAccountsItemBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block when a required view is missing.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still names the view that was not
      // found; lookups run in the order below and the first miss decides the message.
      id = R.id.deleteAccountButton;
      ImageFilterView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      id = R.id.lsAccount;
      TextView lsAccount = ViewBindings.findChildViewById(rootView, id);
      if (lsAccount == null) {
        break missingId;
      }

      id = R.id.lsAddress;
      TextView lsAddress = ViewBindings.findChildViewById(rootView, id);
      if (lsAddress == null) {
        break missingId;
      }

      id = R.id.openAccountButton;
      TextView openAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (openAccountButton == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new SavedAccountsItemBinding((ConstraintLayout) rootView, deleteAccountButton,
          horDivider, lsAccount, lsAddress, openAccountButton);
    }
    // Turns the numeric ID into its resource name, in the form package:id/lsAddress when lsAddress
    // is the missing view, so the message shows a name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

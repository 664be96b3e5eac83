/*
 * Binds the delete-ls confirmation dialog layout: a ConstraintLayout root with a header, an
 * address text view and an ls text view. Callers get the root from inflate, either detached or
 * added to a parent. bind then resolves the three text views beneath it, failing with the resource
 * name of the first one missing.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class DeleteLsConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView lsTextView;

  private DeleteLsConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView header, @NonNull TextView lsTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.header = header;
    this.lsTextView = lsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteLsConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteLsConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a given parent only supplies layout
    // params. addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.delete_ls_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteLsConfirmationDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // The header id is looked up second, so its absence is reported only when addressTextView
      // was found.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lsTextView;
      TextView lsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type makes this cast throw after all
      // three children were found.
      return new DeleteLsConfirmationDialogBinding((ConstraintLayout) rootView, addressTextView,
          header, lsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the four TextViews of the second login-error dialog layout under a LinearLayout root, so
 * callers reach the header, message and buttons through fields rather than id lookups. inflate
 * produces the tree and delegates to bind. bind resolves the ids in field order and builds the
 * holder only when all four are present.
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

public final class DialogErrorLogin2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeRegisterButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView positiveButtonTextView;

  private DialogErrorLogin2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView closeRegisterButton, @NonNull TextView headerTextView,
      @NonNull TextView messageTextView, @NonNull TextView positiveButtonTextView) {
    this.rootView = rootView;
    this.closeRegisterButton = closeRegisterButton;
    this.headerTextView = headerTextView;
    this.messageTextView = messageTextView;
    this.positiveButtonTextView = positiveButtonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the dialog
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error_login2, parent, false);
    // Needs a non-null parent when true. Attaching here rather than during inflation keeps root
    // pointing at the layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorLogin2Binding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.closeRegisterButton;
      TextView closeRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (closeRegisterButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.positiveButtonTextView;
      TextView positiveButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonTextView == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout. Any other root type throws
      // ClassCastException even when all four children were found.
      return new DialogErrorLogin2Binding((LinearLayout) rootView, closeRegisterButton,
          headerTextView, messageTextView, positiveButtonTextView);
    }
    // With only messageTextView missing, the first two lookups pass and the third breaks out with
    // id set to R.id.messageTextView. positiveButtonTextView is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

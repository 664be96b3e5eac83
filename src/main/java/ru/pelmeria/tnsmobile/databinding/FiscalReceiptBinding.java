/*
 * Ties the views of the fiscal_receipt layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds the arrow image, email field, label and spoiler header
 * beneath it and keeps them with the root LinearLayout. The caller either gets a binding whose
 * fields are all non-null or an exception naming the first view that could not be found.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FiscalReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final FieldView emailFieldView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ConstraintLayout spoilerHeader;

  private FiscalReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull FieldView emailFieldView, @NonNull TextView labelTextView,
      @NonNull ConstraintLayout spoilerHeader) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.emailFieldView = emailFieldView;
    this.labelTextView = labelTextView;
    this.spoilerHeader = spoilerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiscalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiscalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView attaches the root
    // separately, so bind always receives the layout's own root. attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fiscal_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiscalReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, so the constructor runs only after
    // all four views are found; the lookups stop at the first one that is missing.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.emailFieldView;
      FieldView emailFieldView = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.spoilerHeader;
      ConstraintLayout spoilerHeader = ViewBindings.findChildViewById(rootView, id);
      if (spoilerHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FiscalReceiptBinding((LinearLayout) rootView, arrowImageView, emailFieldView,
          labelTextView, spoilerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

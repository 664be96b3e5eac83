/*
 * Binds the load_button layout: a ConstraintLayout root holding a Button, a label TextView and a
 * ProgressBar. Inflating and binding both end in bind, which resolves the children by id and
 * reuses the root as loadButtonLayout. The LoadButton class in the addons package appears in other
 * bindings, but its use of this binding is not shown here.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class LoadButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loadButton;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout loadButtonLayout;

  @NonNull
  public final TextView loadLabel;

  @NonNull
  public final ProgressBar loadProgress;

  private LoadButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button loadButton,
      @NonNull ConstraintLayout loadButtonLayout, @NonNull TextView loadLabel,
      @NonNull ProgressBar loadProgress) {
    this.rootView = rootView;
    this.loadButton = loadButton;
    this.loadButtonLayout = loadButtonLayout;
    this.loadLabel = loadLabel;
    this.loadProgress = loadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are missing, load_button is the id named in the
      // exception.
      id = R.id.load_button;
      Button loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot break. It sits between lookups, and a
      // non-ConstraintLayout root throws here only once the button has been found.
      ConstraintLayout loadButtonLayout = (ConstraintLayout) rootView;

      id = R.id.load_label;
      TextView loadLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadLabel == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      return new LoadButtonBinding((ConstraintLayout) rootView, loadButton, loadButtonLayout,
          loadLabel, loadProgress);
    }
    // Reached only by a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

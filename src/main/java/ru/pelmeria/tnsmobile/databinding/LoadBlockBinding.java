/*
 * Binds the load_block layout, a ConstraintLayout root with one ImageView child. bind takes the
 * root as loadBlockLayout, then requires the loader child, throwing a NullPointerException with
 * its resource name when absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class LoadBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind uses the root for both.
   */
  @NonNull
  public final ConstraintLayout loadBlockLayout;

  @NonNull
  public final ImageView loader;

  private LoadBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadBlockLayout, @NonNull ImageView loader) {
    this.rootView = rootView;
    this.loadBlockLayout = loadBlockLayout;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadBlockBinding bind(@NonNull View rootView) {
    // This cast runs before the child lookup, so a root of the wrong type fails with
    // ClassCastException before any missing loader is checked.
    ConstraintLayout loadBlockLayout = (ConstraintLayout) rootView;

    int id;
    // The single lookup breaks out of this block on null, leaving id set to the loader.
    missingId: {
      id = R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new LoadBlockBinding((ConstraintLayout) rootView, loadBlockLayout, loader);
    }
    // Reached only when the loader was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tickets_info_block_wrapper layout, which has no views exposed by ID: inflate adds the
 * layout into a required parent, and bind simply wraps that parent, or any other view it is given,
 * as the root.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class TicketsInfoBlockWrapperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TicketsInfoBlockWrapperBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsInfoBlockWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tickets_info_block_wrapper, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsInfoBlockWrapperBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TicketsInfoBlockWrapperBinding(rootView);
  }
}

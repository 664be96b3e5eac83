/*
 * Binds the login_footer layout by inflating it straight into a required parent and binding that
 * parent, so the binding's root is the caller's container. Two TextViews are looked up by id, and
 * a missing one raises a NullPointerException naming it.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class LoginFooterBinding implements ViewBinding {
  /**
   * Holds the caller's parent when built through inflate, not a view from the layout, so getRoot
   * returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final TextView restoreAccessTextView;

  private LoginFooterBinding(@NonNull View rootView, @NonNull TextView forgotPasswordTextView,
      @NonNull TextView restoreAccessTextView) {
    this.rootView = rootView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.restoreAccessTextView = restoreAccessTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is always inflated into one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why bind is then given parent rather than the returned view.
    inflater.inflate(R.layout.login_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static LoginFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.restoreAccessTextView;
      TextView restoreAccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreAccessTextView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted as long as both text views
      // are found beneath it.
      return new LoginFooterBinding(rootView, forgotPasswordTextView, restoreAccessTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_saved_accounts layout to typed fields. The layout has a ConstraintLayout root
 * with a FrameLayout header, two Buttons and a RecyclerView. The inflate overloads produce the
 * tree and delegate to bind. bind finds each child by id, casts the root, and returns a holder of
 * final references. If any of the four views is absent, bind throws instead of returning a partial
 * binding.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentSavedAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Button loginByAnotherAccountButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final RecyclerView savedAccountsRecyclerView;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentSavedAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull Button loginByAnotherAccountButton,
      @NonNull Button registerButton, @NonNull RecyclerView savedAccountsRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.loginByAnotherAccountButton = loginByAnotherAccountButton;
    this.registerButton = registerButton;
    this.savedAccountsRecyclerView = savedAccountsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root has no container-derived
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which is what bind expects. The
    // parent argument only influences layout params. If attachToParent is true, parent must not be
    // null for the addView below.
    View root = inflater.inflate(R.layout.fragment_saved_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedAccountsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the throw, with id naming the
    // view that failed.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loginByAnotherAccountButton;
      Button loginByAnotherAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (loginByAnotherAccountButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Looked up last, so if both registerButton and this view are missing, the error names
      // registerButton.
      id = R.id.savedAccountsRecyclerView;
      RecyclerView savedAccountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedAccountsRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentSavedAccountsBinding((ConstraintLayout) rootView, header,
          loginByAnotherAccountButton, registerButton, savedAccountsRecyclerView);
    }
    // The message carries the resource name of the first missing id, not its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_delegation_connect_ls_ekvit layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up the Button and FieldView children by id and calls
 * the private constructor only when both are found. A returned binding therefore holds non-null,
 * final references to the root and both children.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDelegationConnectLsEkvitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button fragmentDelegationConnectLsEkvitConnectButton;

  @NonNull
  public final FieldView fragmentDelegationConnectLsEkvitEmail;

  private FragmentDelegationConnectLsEkvitBinding(@NonNull FrameLayout rootView,
      @NonNull Button fragmentDelegationConnectLsEkvitConnectButton,
      @NonNull FieldView fragmentDelegationConnectLsEkvitEmail) {
    this.rootView = rootView;
    this.fragmentDelegationConnectLsEkvitConnectButton = fragmentDelegationConnectLsEkvitConnectButton;
    this.fragmentDelegationConnectLsEkvitEmail = fragmentDelegationConnectLsEkvitEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelegationConnectLsEkvitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationConnectLsEkvitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params; the addView below
    // does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delegation_connect_ls_ekvit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationConnectLsEkvitBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.fragment_delegation_connect_ls_ekvit_connect_button;
      Button fragmentDelegationConnectLsEkvitConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationConnectLsEkvitConnectButton == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_connect_ls_ekvit_email;
      FieldView fragmentDelegationConnectLsEkvitEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationConnectLsEkvitEmail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; if bind is given a view of another
      // class, this throws ClassCastException.
      return new FragmentDelegationConnectLsEkvitBinding((FrameLayout) rootView,
          fragmentDelegationConnectLsEkvitConnectButton, fragmentDelegationConnectLsEkvitEmail);
    }
    // If the button is found but the email child is not, id still holds
    // R.id.fragment_delegation_connect_ls_ekvit_email. getResourceName turns that id into its
    // package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

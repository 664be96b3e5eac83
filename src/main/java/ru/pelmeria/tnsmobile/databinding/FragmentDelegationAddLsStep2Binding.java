/*
 * Gives typed access to the views of the step-two screen. inflate loads the
 * fragment_delegation_add_ls_step2 layout and hands its root to bind. bind finds seven required
 * children by id and passes them, with the root, to the private constructor. Every field is final
 * and set once, so a binding either holds all of its views or is never built. getRoot returns the
 * FrameLayout root for the caller to display. bind can also be called on a root inflated
 * elsewhere, as long as it is the root of this layout.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDelegationAddLsStep2Binding implements ViewBinding {

  /**
   * Root of the inflated layout. It is kept private and reached through getRoot, which returns it
   * typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alfLlStep2;

  @NonNull
  public final Button fragmentDelegationAddLsStep2BNext;

  @NonNull
  public final Button fragmentDelegationAddLsStep2BPrev;

  @NonNull
  public final TextView fragmentDelegationAddLsStep2TvAddress;

  @NonNull
  public final TextView fragmentDelegationAddLsStep2TvAddressLabel;

  @NonNull
  public final TextView fragmentDelegationAddLsStep2TvHeader;

  @NonNull
  public final TextView fragmentDelegationAddLsStep2TvLsNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentDelegationAddLsStep2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alfLlStep2, @NonNull Button fragmentDelegationAddLsStep2BNext,
      @NonNull Button fragmentDelegationAddLsStep2BPrev,
      @NonNull TextView fragmentDelegationAddLsStep2TvAddress,
      @NonNull TextView fragmentDelegationAddLsStep2TvAddressLabel,
      @NonNull TextView fragmentDelegationAddLsStep2TvHeader,
      @NonNull TextView fragmentDelegationAddLsStep2TvLsNumber) {
    this.rootView = rootView;
    this.alfLlStep2 = alfLlStep2;
    this.fragmentDelegationAddLsStep2BNext = fragmentDelegationAddLsStep2BNext;
    this.fragmentDelegationAddLsStep2BPrev = fragmentDelegationAddLsStep2BPrev;
    this.fragmentDelegationAddLsStep2TvAddress = fragmentDelegationAddLsStep2TvAddress;
    this.fragmentDelegationAddLsStep2TvAddressLabel = fragmentDelegationAddLsStep2TvAddressLabel;
    this.fragmentDelegationAddLsStep2TvHeader = fragmentDelegationAddLsStep2TvHeader;
    this.fragmentDelegationAddLsStep2TvLsNumber = fragmentDelegationAddLsStep2TvLsNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no container layout params and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentDelegationAddLsStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationAddLsStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done separately because inflating with attach set to true would return the parent rather
    // than the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_delegation_add_ls_step2, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationAddLsStep2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that was being searched for.
    missingId: {
      id = R.id.alf_ll_step2;
      LinearLayout alfLlStep2 = ViewBindings.findChildViewById(rootView, id);
      if (alfLlStep2 == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_b_next;
      Button fragmentDelegationAddLsStep2BNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2BNext == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_b_prev;
      Button fragmentDelegationAddLsStep2BPrev = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2BPrev == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_tv_address;
      TextView fragmentDelegationAddLsStep2TvAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2TvAddress == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_tv_address_label;
      TextView fragmentDelegationAddLsStep2TvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2TvAddressLabel == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_tv_header;
      TextView fragmentDelegationAddLsStep2TvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2TvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step2_tv_ls_number;
      TextView fragmentDelegationAddLsStep2TvLsNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2TvLsNumber == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout. Any other root type fails
      // here with ClassCastException, not with a missing-view error.
      return new FragmentDelegationAddLsStep2Binding((FrameLayout) rootView, alfLlStep2,
          fragmentDelegationAddLsStep2BNext, fragmentDelegationAddLsStep2BPrev,
          fragmentDelegationAddLsStep2TvAddress, fragmentDelegationAddLsStep2TvAddressLabel,
          fragmentDelegationAddLsStep2TvHeader, fragmentDelegationAddLsStep2TvLsNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if only
    // the next button is absent, the message ends in id/fragment_delegation_add_ls_step2_b_next
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

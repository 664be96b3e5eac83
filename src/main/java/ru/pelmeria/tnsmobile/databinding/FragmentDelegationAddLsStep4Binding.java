/*
 * Gives typed access to the views of the step-four screen. inflate loads
 * fragment_delegation_add_ls_step4 and hands its root to bind. bind looks up six required
 * children, two of them FieldView instances, and builds the binding through the private
 * constructor. The header is bound through the id fragment_delegation_add_ls_step2_tv_header, so
 * this layout has to carry that id as well. Every field is final and set once, and getRoot returns
 * the FrameLayout root for display.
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
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDelegationAddLsStep4Binding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id fragment_delegation_add_ls_step2_tv_header. If this layout lacks that id,
   * bind fails on its first lookup.
   */
  @NonNull
  public final TextView fragmentDelegationAddLsStep2TvHeader;

  @NonNull
  public final TextView fragmentDelegationAddLsStep4Agreement;

  @NonNull
  public final Button fragmentDelegationAddLsStep4BNext;

  /**
   * Typed as FieldView, so the layout must declare a view of that class under this id, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final FieldView fragmentDelegationAddLsStep4FvAlias;

  /**
   * Also typed as FieldView and subject to the same class requirement as the alias field.
   */
  @NonNull
  public final FieldView fragmentDelegationAddLsStep4KvitEmail;

  @NonNull
  public final LinearLayout fragmentDelegationAddLsStep4LlStep4;

  /**
   * Private, so only bind can create a binding, and only after it has found all six views.
   */
  private FragmentDelegationAddLsStep4Binding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentDelegationAddLsStep2TvHeader,
      @NonNull TextView fragmentDelegationAddLsStep4Agreement,
      @NonNull Button fragmentDelegationAddLsStep4BNext,
      @NonNull FieldView fragmentDelegationAddLsStep4FvAlias,
      @NonNull FieldView fragmentDelegationAddLsStep4KvitEmail,
      @NonNull LinearLayout fragmentDelegationAddLsStep4LlStep4) {
    this.rootView = rootView;
    this.fragmentDelegationAddLsStep2TvHeader = fragmentDelegationAddLsStep2TvHeader;
    this.fragmentDelegationAddLsStep4Agreement = fragmentDelegationAddLsStep4Agreement;
    this.fragmentDelegationAddLsStep4BNext = fragmentDelegationAddLsStep4BNext;
    this.fragmentDelegationAddLsStep4FvAlias = fragmentDelegationAddLsStep4FvAlias;
    this.fragmentDelegationAddLsStep4KvitEmail = fragmentDelegationAddLsStep4KvitEmail;
    this.fragmentDelegationAddLsStep4LlStep4 = fragmentDelegationAddLsStep4LlStep4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentDelegationAddLsStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationAddLsStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating so that bind receives the layout root. Attaching inside
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_delegation_add_ls_step4, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationAddLsStep4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first missing one is
      // named in the exception. If every view is absent, that is this header.
      id = R.id.fragment_delegation_add_ls_step2_tv_header;
      TextView fragmentDelegationAddLsStep2TvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep2TvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step4_agreement;
      TextView fragmentDelegationAddLsStep4Agreement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4Agreement == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step4_b_next;
      Button fragmentDelegationAddLsStep4BNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4BNext == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step4_fv_alias;
      FieldView fragmentDelegationAddLsStep4FvAlias = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4FvAlias == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step4_kvit_email;
      FieldView fragmentDelegationAddLsStep4KvitEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4KvitEmail == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step4_ll_step4;
      LinearLayout fragmentDelegationAddLsStep4LlStep4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep4LlStep4 == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentDelegationAddLsStep4Binding((FrameLayout) rootView,
          fragmentDelegationAddLsStep2TvHeader, fragmentDelegationAddLsStep4Agreement,
          fragmentDelegationAddLsStep4BNext, fragmentDelegationAddLsStep4FvAlias,
          fragmentDelegationAddLsStep4KvitEmail, fragmentDelegationAddLsStep4LlStep4);
    }
    // The failed id is converted to its resource name so the message names the absent view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the main delegation screen. inflate loads the
 * fragment_delegation layout and passes its root to bind. bind looks up nine required children and
 * builds the binding through the private constructor. Unlike the step screens, the root here is a
 * RelativeLayout, and getRoot returns it with that type. The ids mix styles, some snake_case and
 * some camelCase, and each field name follows its id. Fields are final and set once.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDelegationBinding implements ViewBinding {

  /**
   * Root of the layout, exposed only through getRoot and typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Material FloatingActionButton, so the layout must use that class under
   * delegation_add_account.
   */
  @NonNull
  public final FloatingActionButton delegationAddAccount;

  /**
   * Typed as the AndroidX NestedScrollView. A view of another class under this id makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final NestedScrollView delegationFragmentScrollViewLkInfo;

  /**
   * Bound by the camelCase id flEmailNotification and typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout flEmailNotification;

  @NonNull
  public final Button fragmentDelegationBStopDelegation;

  @NonNull
  public final TextView fragmentDelegationNoDelegation1;

  @NonNull
  public final TextView fragmentDelegationNoDelegation2;

  /**
   * This field and the two LinearLayouts after it use camelCase ids that match their field names
   * exactly.
   */
  @NonNull
  public final LinearLayout llDelegatedCounts;

  @NonNull
  public final LinearLayout llMainDelegation;

  @NonNull
  public final LinearLayout llNotifications;

  /**
   * Private, so every instance comes from bind with all nine views already checked against null.
   */
  private FragmentDelegationBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton delegationAddAccount,
      @NonNull NestedScrollView delegationFragmentScrollViewLkInfo,
      @NonNull FrameLayout flEmailNotification,
      @NonNull Button fragmentDelegationBStopDelegation,
      @NonNull TextView fragmentDelegationNoDelegation1,
      @NonNull TextView fragmentDelegationNoDelegation2, @NonNull LinearLayout llDelegatedCounts,
      @NonNull LinearLayout llMainDelegation, @NonNull LinearLayout llNotifications) {
    this.rootView = rootView;
    this.delegationAddAccount = delegationAddAccount;
    this.delegationFragmentScrollViewLkInfo = delegationFragmentScrollViewLkInfo;
    this.flEmailNotification = flEmailNotification;
    this.fragmentDelegationBStopDelegation = fragmentDelegationBStopDelegation;
    this.fragmentDelegationNoDelegation1 = fragmentDelegationNoDelegation1;
    this.fragmentDelegationNoDelegation2 = fragmentDelegationNoDelegation2;
    this.llDelegatedCounts = llDelegatedCounts;
    this.llMainDelegation = llMainDelegation;
    this.llNotifications = llNotifications;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentDelegationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root, which bind needs. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_delegation, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nine lookups run in field order. A null from any of them breaks out of this block,
    // skipping the return, and id keeps the id that failed.
    missingId: {
      id = R.id.delegation_add_account;
      FloatingActionButton delegationAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (delegationAddAccount == null) {
        break missingId;
      }

      id = R.id.delegation_fragment_scroll_view_lk_info;
      NestedScrollView delegationFragmentScrollViewLkInfo = ViewBindings.findChildViewById(rootView, id);
      if (delegationFragmentScrollViewLkInfo == null) {
        break missingId;
      }

      // From here the ids switch between snake_case and camelCase, and each lookup uses the exact
      // name declared in the layout.
      id = R.id.flEmailNotification;
      FrameLayout flEmailNotification = ViewBindings.findChildViewById(rootView, id);
      if (flEmailNotification == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_b_stop_delegation;
      Button fragmentDelegationBStopDelegation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationBStopDelegation == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_no_delegation1;
      TextView fragmentDelegationNoDelegation1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationNoDelegation1 == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_no_delegation2;
      TextView fragmentDelegationNoDelegation2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationNoDelegation2 == null) {
        break missingId;
      }

      id = R.id.llDelegatedCounts;
      LinearLayout llDelegatedCounts = ViewBindings.findChildViewById(rootView, id);
      if (llDelegatedCounts == null) {
        break missingId;
      }

      id = R.id.llMainDelegation;
      LinearLayout llMainDelegation = ViewBindings.findChildViewById(rootView, id);
      if (llMainDelegation == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout with a different root type fails here with
      // ClassCastException, not with a missing-view error.
      return new FragmentDelegationBinding((RelativeLayout) rootView, delegationAddAccount,
          delegationFragmentScrollViewLkInfo, flEmailNotification, fragmentDelegationBStopDelegation,
          fragmentDelegationNoDelegation1, fragmentDelegationNoDelegation2, llDelegatedCounts,
          llMainDelegation, llNotifications);
    }
    // Converts the failed id to its resource name. For example, if llNotifications is absent, the
    // message ends in id/llNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the step-three screen. inflate loads
 * fragment_delegation_add_ls_step3 and passes its root to bind. bind looks up five required
 * children, one of them the app's own FieldView, and builds the binding through the private
 * constructor. A binding exists only when all five views are present, and its fields are final and
 * never reassigned. getRoot hands back the FrameLayout root for display.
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

public final class FragmentDelegationAddLsStep3Binding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's FieldView. The lookup in bind is assigned to this type, so a view of
   * another class under this id fails at that assignment with ClassCastException.
   */
  @NonNull
  public final FieldView fragmentDelegationAddLsStep3FvPassword;

  @NonNull
  public final LinearLayout fragmentDelegationAddLsStep3LlStep3;

  @NonNull
  public final Button fragmentDelegationAddLsStep3Step3BNext;

  @NonNull
  public final Button fragmentDelegationAddLsStep3Step3BPrev;

  @NonNull
  public final TextView fragmentDelegationAddLsStep3TvHeader;

  /**
   * Reached only from bind, after all five lookups have come back non-null.
   */
  private FragmentDelegationAddLsStep3Binding(@NonNull FrameLayout rootView,
      @NonNull FieldView fragmentDelegationAddLsStep3FvPassword,
      @NonNull LinearLayout fragmentDelegationAddLsStep3LlStep3,
      @NonNull Button fragmentDelegationAddLsStep3Step3BNext,
      @NonNull Button fragmentDelegationAddLsStep3Step3BPrev,
      @NonNull TextView fragmentDelegationAddLsStep3TvHeader) {
    this.rootView = rootView;
    this.fragmentDelegationAddLsStep3FvPassword = fragmentDelegationAddLsStep3FvPassword;
    this.fragmentDelegationAddLsStep3LlStep3 = fragmentDelegationAddLsStep3LlStep3;
    this.fragmentDelegationAddLsStep3Step3BNext = fragmentDelegationAddLsStep3Step3BNext;
    this.fragmentDelegationAddLsStep3Step3BPrev = fragmentDelegationAddLsStep3Step3BPrev;
    this.fragmentDelegationAddLsStep3TvHeader = fragmentDelegationAddLsStep3TvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is neither attached nor given container
   * layout params.
   */
  @NonNull
  public static FragmentDelegationAddLsStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationAddLsStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the returned view stays the layout root. If attach were set
    // in inflate, the call would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_delegation_add_ls_step3, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationAddLsStep3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return. Control reaches the error code only when a
    // lookup came back null, and id then holds the id that failed.
    missingId: {
      id = R.id.fragment_delegation_add_ls_step3_fv_password;
      FieldView fragmentDelegationAddLsStep3FvPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep3FvPassword == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step3_ll_step3;
      LinearLayout fragmentDelegationAddLsStep3LlStep3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep3LlStep3 == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step3_step3_b_next;
      Button fragmentDelegationAddLsStep3Step3BNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep3Step3BNext == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step3_step3_b_prev;
      Button fragmentDelegationAddLsStep3Step3BPrev = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep3Step3BPrev == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_step3_tv_header;
      TextView fragmentDelegationAddLsStep3TvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsStep3TvHeader == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout for this cast to succeed.
      return new FragmentDelegationAddLsStep3Binding((FrameLayout) rootView,
          fragmentDelegationAddLsStep3FvPassword, fragmentDelegationAddLsStep3LlStep3,
          fragmentDelegationAddLsStep3Step3BNext, fragmentDelegationAddLsStep3Step3BPrev,
          fragmentDelegationAddLsStep3TvHeader);
    }
    // The resource name of the failed id is appended to the message. For example, when only the
    // previous button is missing, it is the entry for
    // fragment_delegation_add_ls_step3_step3_b_prev, so the absent view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_delegation_edit_alias layout. inflate builds it and passes the root to bind,
 * which finds four children in a fixed order: the submit Button, the FieldView, an inner
 * LinearLayout and a TextView. Only then are the final public fields filled. Any failed lookup
 * ends bind with an exception, so a returned binding never has a null field.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDelegationEditAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button delegationEditAliasBDelegationAliasSubmit;

  @NonNull
  public final FieldView delegationEditAliasFvDelegationAlias;

  /**
   * This is a LinearLayout child inside the root, separate from rootView; getRoot returns the
   * outer LinearLayout, not this one.
   */
  @NonNull
  public final LinearLayout llDelegationEditAlias;

  @NonNull
  public final TextView textView4;

  private FragmentDelegationEditAliasBinding(@NonNull LinearLayout rootView,
      @NonNull Button delegationEditAliasBDelegationAliasSubmit,
      @NonNull FieldView delegationEditAliasFvDelegationAlias,
      @NonNull LinearLayout llDelegationEditAlias, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.delegationEditAliasBDelegationAliasSubmit = delegationEditAliasBDelegationAliasSubmit;
    this.delegationEditAliasFvDelegationAlias = delegationEditAliasFvDelegationAlias;
    this.llDelegationEditAlias = llDelegationEditAlias;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelegationEditAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationEditAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params; attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delegation_edit_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationEditAliasBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    // Lookups stop at the first missing id, so if several children are missing, only the earliest
    // one in this order is reported.
    missingId: {
      id = R.id.delegation_edit_alias_b_delegation_alias_submit;
      Button delegationEditAliasBDelegationAliasSubmit = ViewBindings.findChildViewById(rootView, id);
      if (delegationEditAliasBDelegationAliasSubmit == null) {
        break missingId;
      }

      id = R.id.delegation_edit_alias_fv_delegation_alias;
      FieldView delegationEditAliasFvDelegationAlias = ViewBindings.findChildViewById(rootView, id);
      if (delegationEditAliasFvDelegationAlias == null) {
        break missingId;
      }

      id = R.id.llDelegationEditAlias;
      LinearLayout llDelegationEditAlias = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationEditAlias == null) {
        break missingId;
      }

      // If the first three lookups succeed and this one fails, the break leaves id equal to
      // R.id.textView4, and the message below names textView4.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; bind on a root of another class throws ClassCastException
      // here after all four lookups pass.
      return new FragmentDelegationEditAliasBinding((LinearLayout) rootView,
          delegationEditAliasBDelegationAliasSubmit, delegationEditAliasFvDelegationAlias,
          llDelegationEditAlias, textView4);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

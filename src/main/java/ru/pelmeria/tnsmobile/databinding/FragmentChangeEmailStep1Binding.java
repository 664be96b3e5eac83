/*
 * Holds the first change e-mail step, whose root is a NestedScrollView holding an input FieldView,
 * an instruction text view and a continue LoadButton. inflate creates the tree from the step one
 * layout and hands it to bind. bind resolves the three children and returns a holder whose getRoot
 * is typed as NestedScrollView, so callers can scroll it without a cast.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentChangeEmailStep1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadButton changeEmailStep1ButtonContinue;

  @NonNull
  public final FieldView changeEmailStep1FieldLs;

  @NonNull
  public final TextView changeEmailStep1LsInstruction;

  private FragmentChangeEmailStep1Binding(@NonNull NestedScrollView rootView,
      @NonNull LoadButton changeEmailStep1ButtonContinue,
      @NonNull FieldView changeEmailStep1FieldLs,
      @NonNull TextView changeEmailStep1LsInstruction) {
    this.rootView = rootView;
    this.changeEmailStep1ButtonContinue = changeEmailStep1ButtonContinue;
    this.changeEmailStep1FieldLs = changeEmailStep1FieldLs;
    this.changeEmailStep1LsInstruction = changeEmailStep1LsInstruction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is returned unattached and keeps no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent but never attached here; addView below does that only when
    // asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_email_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailStep1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // The continue button is looked up before the field and the instruction, so it is the id
      // reported when all three are absent.
      id = R.id.change_email_step_1_button_continue;
      LoadButton changeEmailStep1ButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStep1ButtonContinue == null) {
        break missingId;
      }

      id = R.id.change_email_step_1_field_ls;
      FieldView changeEmailStep1FieldLs = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStep1FieldLs == null) {
        break missingId;
      }

      id = R.id.change_email_step_1_ls_instruction;
      TextView changeEmailStep1LsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStep1LsInstruction == null) {
        break missingId;
      }

      // The cast matches this layout's NestedScrollView root. Any other root type passed to bind
      // throws ClassCastException here, after all three children were found.
      return new FragmentChangeEmailStep1Binding((NestedScrollView) rootView,
          changeEmailStep1ButtonContinue, changeEmailStep1FieldLs, changeEmailStep1LsInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_register_step1 layout: an instruction TextView, one FieldView
 * and a LoadButton under a LinearLayout root. The inflate overloads produce the tree and pass it
 * to bind. bind looks up the three children in order and fails fast with the resource name of the
 * first one it cannot find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentRegisterStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView findLsInstruction;

  @NonNull
  public final FieldView fragmentRegisterStep1Ls;

  @NonNull
  public final LoadButton fragmentRegisterStep1SearchLs;

  /**
   * Private; bind is the only path to an instance and calls this only after all three lookups
   * succeed.
   */
  private FragmentRegisterStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView findLsInstruction, @NonNull FieldView fragmentRegisterStep1Ls,
      @NonNull LoadButton fragmentRegisterStep1SearchLs) {
    this.rootView = rootView;
    this.findLsInstruction = findLsInstruction;
    this.fragmentRegisterStep1Ls = fragmentRegisterStep1Ls;
    this.fragmentRegisterStep1SearchLs = fragmentRegisterStep1SearchLs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params, and attaching happens in the explicit
    // addView. A null parent with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.fragment_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run find_ls_instruction, then fragment_register_step1_ls, then
    // fragment_register_step1_search_ls. So a layout lacking both the field and the button reports
    // fragment_register_step1_ls.
    missingId: {
      id = R.id.find_ls_instruction;
      TextView findLsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (findLsInstruction == null) {
        break missingId;
      }

      id = R.id.fragment_register_step1_ls;
      FieldView fragmentRegisterStep1Ls = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep1Ls == null) {
        break missingId;
      }

      id = R.id.fragment_register_step1_search_ls;
      // findChildViewById returns the type the local asks for. If the view under this id is not a
      // LoadButton, this assignment throws ClassCastException instead of yielding null.
      LoadButton fragmentRegisterStep1SearchLs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep1SearchLs == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout fails
      // here rather than with the missing-view message.
      return new FragmentRegisterStep1Binding((LinearLayout) rootView, findLsInstruction,
          fragmentRegisterStep1Ls, fragmentRegisterStep1SearchLs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

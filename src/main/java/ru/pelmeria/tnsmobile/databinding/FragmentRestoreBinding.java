/*
 * Binds the fragment_restore layout: two FieldView inputs, a LoadButton, two TextViews and four
 * LinearLayouts, one of which, restoreLayout, is the root itself. inflate builds the tree and
 * calls bind. bind resolves the eight children in a fixed order and throws a NullPointerException
 * with the resource name of the first absent one. Once built, all fields are non-null.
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

public final class FragmentRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, not Button. The view under btn_feedback must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LoadButton buttonRestore;

  @NonNull
  public final FieldView fieldEmail;

  @NonNull
  public final FieldView fieldLs;

  @NonNull
  public final TextView findLsInstruction;

  @NonNull
  public final TextView notHaveAccessToEmailTextView;

  @NonNull
  public final LinearLayout restoreInputsLayout;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout restoreLayout;

  @NonNull
  public final LinearLayout restoreScrollLayout;

  /**
   * The argument order mirrors the lookups in bind. Adjacent parameters of the same type, such as
   * the two FieldViews or the two TextViews, could be swapped without a compile error.
   */
  private FragmentRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFeedback, @NonNull LoadButton buttonRestore,
      @NonNull FieldView fieldEmail, @NonNull FieldView fieldLs,
      @NonNull TextView findLsInstruction, @NonNull TextView notHaveAccessToEmailTextView,
      @NonNull LinearLayout restoreInputsLayout, @NonNull LinearLayout restoreLayout,
      @NonNull LinearLayout restoreScrollLayout) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.buttonRestore = buttonRestore;
    this.fieldEmail = fieldEmail;
    this.fieldLs = fieldLs;
    this.findLsInstruction = findLsInstruction;
    this.notHaveAccessToEmailTextView = notHaveAccessToEmailTextView;
    this.restoreInputsLayout = restoreInputsLayout;
    this.restoreLayout = restoreLayout;
    this.restoreScrollLayout = restoreScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView attaches, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run btn_feedback, button_restore, field_email, field_ls, find_ls_instruction,
    // not_have_access_to_email_text_view, restore_inputs_layout, restore_scroll_layout. A layout
    // missing both field inputs reports field_email, the first of them.
    missingId: {
      id = R.id.btn_feedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.button_restore;
      LoadButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.field_email;
      FieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_ls;
      FieldView fieldLs = ViewBindings.findChildViewById(rootView, id);
      if (fieldLs == null) {
        break missingId;
      }

      id = R.id.find_ls_instruction;
      TextView findLsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (findLsInstruction == null) {
        break missingId;
      }

      id = R.id.not_have_access_to_email_text_view;
      TextView notHaveAccessToEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (notHaveAccessToEmailTextView == null) {
        break missingId;
      }

      id = R.id.restore_inputs_layout;
      LinearLayout restoreInputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (restoreInputsLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup; the cast throws ClassCastException if the top view
      // is not a LinearLayout.
      LinearLayout restoreLayout = (LinearLayout) rootView;

      id = R.id.restore_scroll_layout;
      LinearLayout restoreScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (restoreScrollLayout == null) {
        break missingId;
      }

      return new FragmentRestoreBinding((LinearLayout) rootView, btnFeedback, buttonRestore,
          fieldEmail, fieldLs, findLsInstruction, notHaveAccessToEmailTextView,
          restoreInputsLayout, restoreLayout, restoreScrollLayout);
    }
    // Reached only via a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_register_old layout: four FieldView inputs and
 * two LinearLayouts. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by id in a fixed order and builds the holder only when every one is
 * found; otherwise it throws with the missing view's resource name.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentRegisterOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldView fieldEmail;

  @NonNull
  public final FieldView fieldEmailRepeat;

  @NonNull
  public final FieldView fieldLs;

  @NonNull
  public final FieldView fieldPayment;

  /**
   * This is the root view itself, not a child, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final LinearLayout registerScrollLayout;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentRegisterOldBinding(@NonNull LinearLayout rootView, @NonNull FieldView fieldEmail,
      @NonNull FieldView fieldEmailRepeat, @NonNull FieldView fieldLs,
      @NonNull FieldView fieldPayment, @NonNull LinearLayout registerLayout,
      @NonNull LinearLayout registerScrollLayout) {
    this.rootView = rootView;
    this.fieldEmail = fieldEmail;
    this.fieldEmailRepeat = fieldEmailRepeat;
    this.fieldLs = fieldLs;
    this.fieldPayment = fieldPayment;
    this.registerLayout = registerLayout;
    this.registerScrollLayout = registerScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached; the
    // caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching. That means attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_register_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a null result breaks out with id still naming
    // that view. For example, if both field_ls and field_payment are absent, the message names
    // field_ls because it is checked first.
    missingId: {
      id = R.id.field_email;
      FieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_email_repeat;
      FieldView fieldEmailRepeat = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmailRepeat == null) {
        break missingId;
      }

      id = R.id.field_ls;
      FieldView fieldLs = ViewBindings.findChildViewById(rootView, id);
      if (fieldLs == null) {
        break missingId;
      }

      id = R.id.field_payment;
      FieldView fieldPayment = ViewBindings.findChildViewById(rootView, id);
      if (fieldPayment == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root is this view. The cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout registerLayout = (LinearLayout) rootView;

      id = R.id.register_scroll_layout;
      LinearLayout registerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollLayout == null) {
        break missingId;
      }

      return new FragmentRegisterOldBinding((LinearLayout) rootView, fieldEmail, fieldEmailRepeat,
          fieldLs, fieldPayment, registerLayout, registerScrollLayout);
    }
    // Reached only through a break; turns the numeric id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

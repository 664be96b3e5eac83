/*
 * Binds the field view layout, whose root is itself a TextInputLayout with no required children.
 * bind therefore does no id lookup, and inflate simply wraps the inflated root.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.pelmeria.tnsmobile.R;

public final class FieldViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout textInput;

  private FieldViewBinding(@NonNull TextInputLayout rootView, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textInput and rootView end up as the same object. The cast throws ClassCastException if the
    // root is not a TextInputLayout.
    TextInputLayout textInput = (TextInputLayout) rootView;

    return new FieldViewBinding((TextInputLayout) rootView, textInput);
  }
}

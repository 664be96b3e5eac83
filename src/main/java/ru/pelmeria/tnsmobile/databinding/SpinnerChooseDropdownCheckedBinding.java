/*
 * Binds the spinner_choose_dropdown_checked layout, whose root is a single CheckedTextView that is
 * also the one exposed field. inflate builds the view, optionally adds it to parent and passes it
 * to bind, which checks and wraps it; getRoot and spinnerChooseDropdownRadioButton return the same
 * instance.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class SpinnerChooseDropdownCheckedBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView spinnerChooseDropdownRadioButton;

  private SpinnerChooseDropdownCheckedBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView spinnerChooseDropdownRadioButton) {
    this.rootView = rootView;
    this.spinnerChooseDropdownRadioButton = spinnerChooseDropdownRadioButton;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerChooseDropdownCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerChooseDropdownCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the CheckedTextView itself;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.spinner_choose_dropdown_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerChooseDropdownCheckedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID: the root is cast directly, so a root of another type throws
    // ClassCastException here.
    CheckedTextView spinnerChooseDropdownRadioButton = (CheckedTextView) rootView;

    return new SpinnerChooseDropdownCheckedBinding((CheckedTextView) rootView,
        spinnerChooseDropdownRadioButton);
  }
}

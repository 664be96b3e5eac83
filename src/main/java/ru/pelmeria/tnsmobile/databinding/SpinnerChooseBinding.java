/*
 * Binds the spinner_choose layout, whose root is itself the only bound view: a TextView. inflate
 * builds the view and bind wraps it, so getRoot and spinnerChooseTextView refer to the same
 * object.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class SpinnerChooseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerChooseTextView;

  private SpinnerChooseBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerChooseTextView) {
    this.rootView = rootView;
    this.spinnerChooseTextView = spinnerChooseTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerChooseBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation; a root that is not a
    // TextView instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the field itself, not a child found by ID.
    TextView spinnerChooseTextView = (TextView) rootView;

    return new SpinnerChooseBinding((TextView) rootView, spinnerChooseTextView);
  }
}

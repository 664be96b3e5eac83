/*
 * Wraps the counter-navigation layout, which consists of a single TextView. The binding exposes
 * that TextView as its root and holds no other views.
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

public final class CounterNavigationViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CounterNavigationViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.counter_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterNavigationViewBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, because casting null would succeed and store a
    // null root. A null view fails here with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CounterNavigationViewBinding((TextView) rootView);
  }
}

/*
 * Binds the fragment_delegation_digital_agreement layout. Its LinearLayout root must contain a
 * LinearLayout with id register_scroll_layout; inflate creates the tree and delegates to bind,
 * which checks that single child before building the binding.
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

public final class FragmentDelegationDigitalAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout registerScrollLayout;

  private FragmentDelegationDigitalAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout registerScrollLayout) {
    this.rootView = rootView;
    this.registerScrollLayout = registerScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelegationDigitalAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelegationDigitalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so it needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delegation_digital_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationDigitalAgreementBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.register_scroll_layout;
      LinearLayout registerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollLayout == null) {
        break missingId;
      }

      // This line is reached only after the lookup succeeds; casting the root to LinearLayout
      // throws ClassCastException if bind gets a root of another class.
      return new FragmentDelegationDigitalAgreementBinding((LinearLayout) rootView,
          registerScrollLayout);
    }
    // With only one lookup, id can only be R.id.register_scroll_layout at this point, so the
    // message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_payment_form layout, whose root is a LinearLayout, to its single required
 * child, the WebView with id payment_form. inflate builds the tree and calls bind, which either
 * returns a binding holding that WebView or throws naming the missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentPaymentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView paymentForm;

  private FragmentPaymentFormBinding(@NonNull LinearLayout rootView,
      @NonNull WebView paymentForm) {
    this.rootView = rootView;
    this.paymentForm = paymentForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching stays a separate step, so the value handed to
    // bind is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_form;
      WebView paymentForm = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a null here is the only way to reach the exception below, so its
      // message always names payment_form.
      if (paymentForm == null) {
        break missingId;
      }

      return new FragmentPaymentFormBinding((LinearLayout) rootView, paymentForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

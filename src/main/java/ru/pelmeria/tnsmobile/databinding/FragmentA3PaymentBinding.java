/*
 * Binds the fragment_a3_payment layout, whose root is a LinearLayout, to a holder exposing its
 * single WebView; inflate creates the view tree and passes it to bind, which finds the WebView or
 * throws.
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

public final class FragmentA3PaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView fragmentRestorePaymentPaymentWebView;

  private FragmentA3PaymentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView fragmentRestorePaymentPaymentWebView) {
    this.rootView = rootView;
    this.fragmentRestorePaymentPaymentWebView = fragmentRestorePaymentPaymentWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentA3PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentA3PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView below does the attaching, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_a3_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentA3PaymentBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, which turns the recorded id into its resource name
    // for the message.
    missingId: {
      id = R.id.fragment_restore_payment_payment_web_view;
      WebView fragmentRestorePaymentPaymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRestorePaymentPaymentWebView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and otherwise throws
      // ClassCastException.
      return new FragmentA3PaymentBinding((LinearLayout) rootView,
          fragmentRestorePaymentPaymentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the fragment_digital_receipt_info layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which finds a button and a text view by id and stores them with the
 * RelativeLayout root. Callers then use the public fields and getRoot instead of searching the
 * tree themselves.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDigitalReceiptInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final TextView txConnected;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private FragmentDigitalReceiptInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull TextView txConnected) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.txConnected = txConnected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so its layout params apply to the root without attaching it;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.txConnected;
      TextView txConnected = ViewBindings.findChildViewById(rootView, id);
      if (txConnected == null) {
        break missingId;
      }

      return new FragmentDigitalReceiptInfoBinding((RelativeLayout) rootView, btnConnect,
          txConnected);
    }
    // Reached only through a break, so id holds the first lookup that failed; with the button
    // present and the text view absent, the message names txConnected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

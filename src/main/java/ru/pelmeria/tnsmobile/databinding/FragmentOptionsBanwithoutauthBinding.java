/*
 * Binds a small layout with a FrameLayout root holding a SwitchCompat and its text. inflate passes
 * the new root to bind, which requires both views and throws naming the first one it cannot find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentOptionsBanwithoutauthBinding implements ViewBinding {
  /**
   * The inflated root, cast to FrameLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat banwithoutauthSwitch;

  @NonNull
  public final TextView banwithoutauthText;

  /**
   * Reached only from bind, with both children already found.
   */
  private FragmentOptionsBanwithoutauthBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat banwithoutauthSwitch, @NonNull TextView banwithoutauthText) {
    this.rootView = rootView;
    this.banwithoutauthSwitch = banwithoutauthSwitch;
    this.banwithoutauthText = banwithoutauthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBanwithoutauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBanwithoutauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflater itself never attaches, and
    // addView does it explicitly.
    View root = inflater.inflate(R.layout.fragment_options_banwithoutauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBanwithoutauthBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The switch is checked before the text. If both are missing, the error names the switch's
      // id only.
      id = R.id.banwithoutauth_switch;
      SwitchCompat banwithoutauthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (banwithoutauthSwitch == null) {
        break missingId;
      }

      id = R.id.banwithoutauth_text;
      TextView banwithoutauthText = ViewBindings.findChildViewById(rootView, id);
      if (banwithoutauthText == null) {
        break missingId;
      }

      return new FragmentOptionsBanwithoutauthBinding((FrameLayout) rootView, banwithoutauthSwitch,
          banwithoutauthText);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

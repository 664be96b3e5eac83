/*
 * Binds the views of the fragment_login2_step3 layout, including an included layer that gets its
 * own LoginControlButtonsLayerBinding. inflate inflates the layout and passes the root to bind.
 * bind looks up the included view and then three children in order, throwing on the first one
 * absent. The included view is bound as soon as it is found, before the later lookups run, and
 * only the nested binding is kept, so callers reach its views through loginControlButtons.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentLogin2Step3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final LoginControlButtonsLayerBinding loginControlButtons;

  @NonNull
  public final TextView lsLabelTextView;

  @NonNull
  public final TextView lsValueTextView;

  @NonNull
  public final FieldView passwordFieldView;

  private FragmentLogin2Step3Binding(@NonNull FrameLayout rootView,
      @NonNull LoginControlButtonsLayerBinding loginControlButtons,
      @NonNull TextView lsLabelTextView, @NonNull TextView lsValueTextView,
      @NonNull FieldView passwordFieldView) {
    this.rootView = rootView;
    this.loginControlButtons = loginControlButtons;
    this.lsLabelTextView = lsLabelTextView;
    this.lsValueTextView = lsValueTextView;
    this.passwordFieldView = passwordFieldView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2Step3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2Step3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login2_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2Step3Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.loginControlButtons;
      // Found as a plain View because only the nested binding's bind uses it directly.
      View loginControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginControlButtons == null) {
        break missingId;
      }
      // Runs before lsLabelTextView is checked, so anything the nested bind throws is thrown ahead
      // of any later missing view here.
      LoginControlButtonsLayerBinding binding_loginControlButtons = LoginControlButtonsLayerBinding.bind(loginControlButtons);

      id = R.id.lsLabelTextView;
      TextView lsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsLabelTextView == null) {
        break missingId;
      }

      id = R.id.lsValueTextView;
      TextView lsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsValueTextView == null) {
        break missingId;
      }

      id = R.id.passwordFieldView;
      FieldView passwordFieldView = ViewBindings.findChildViewById(rootView, id);
      if (passwordFieldView == null) {
        break missingId;
      }

      return new FragmentLogin2Step3Binding((FrameLayout) rootView, binding_loginControlButtons,
          lsLabelTextView, lsValueTextView, passwordFieldView);
    }
    // The id left by the break, e.g. R.id.passwordFieldView, is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

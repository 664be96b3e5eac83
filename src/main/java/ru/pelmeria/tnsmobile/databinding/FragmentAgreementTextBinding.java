/*
 * Binds the fragment_agreement_text layout: inflate inflates it, and bind looks up a WebView and
 * an included toolbar under the root. bind then wraps the toolbar view in its own
 * StartToolbarBinding. A binding is created only when both views are found, and the root must be a
 * LinearLayout.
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

public final class FragmentAgreementTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView fragmentAgreementTextAgreementText;

  /**
   * Holds a nested binding rather than a View, so the included toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final StartToolbarBinding fragmentDigitalAgreementToolbar;

  private FragmentAgreementTextBinding(@NonNull LinearLayout rootView,
      @NonNull WebView fragmentAgreementTextAgreementText,
      @NonNull StartToolbarBinding fragmentDigitalAgreementToolbar) {
    this.rootView = rootView;
    this.fragmentAgreementTextAgreementText = fragmentAgreementTextAgreementText;
    this.fragmentDigitalAgreementToolbar = fragmentDigitalAgreementToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when requested, is done by addView
    // below, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_agreement_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_agreement_text_agreement_text;
      WebView fragmentAgreementTextAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAgreementTextAgreementText == null) {
        break missingId;
      }

      id = R.id.fragment_digital_agreement_toolbar;
      // Looked up as a plain View because only its ID is checked here. The typed views inside it
      // are resolved by StartToolbarBinding.bind, and any exception thrown there propagates out of
      // this method unchanged.
      View fragmentDigitalAgreementToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalAgreementToolbar == null) {
        break missingId;
      }
      StartToolbarBinding binding_fragmentDigitalAgreementToolbar = StartToolbarBinding.bind(fragmentDigitalAgreementToolbar);

      return new FragmentAgreementTextBinding((LinearLayout) rootView,
          fragmentAgreementTextAgreementText, binding_fragmentDigitalAgreementToolbar);
    }
    // Only reached through a break; id names whichever of the two lookups came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

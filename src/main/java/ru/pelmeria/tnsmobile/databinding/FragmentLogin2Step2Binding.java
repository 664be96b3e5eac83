/*
 * Binds the views of the fragment_login2_step2 layout to typed fields. inflate inflates the layout
 * and passes its root to bind. bind looks up five children by id in field order and throws
 * NullPointerException naming the first one absent; otherwise it builds the binding through the
 * private constructor. Unlike the step1 and agreements bindings, no field here refers to the root,
 * which is reachable only through getRoot.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentLogin2Step2Binding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so getRoot can return the narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView lsLabelTextView;

  @NonNull
  public final TextView lsValueTextView;

  @NonNull
  public final LoadButton nextLoadButton;

  @NonNull
  public final Button searchAnotherButton;

  private FragmentLogin2Step2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView lsLabelTextView,
      @NonNull TextView lsValueTextView, @NonNull LoadButton nextLoadButton,
      @NonNull Button searchAnotherButton) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.lsLabelTextView = lsLabelTextView;
    this.lsValueTextView = lsValueTextView;
    this.nextLoadButton = nextLoadButton;
    this.searchAnotherButton = searchAnotherButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2Step2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2Step2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent.
    // addView below attaches it only when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login2_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2Step2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // The label lets any failed lookup jump past the return, with id set to the view it was
    // searching for.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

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

      id = R.id.nextLoadButton;
      LoadButton nextLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLoadButton == null) {
        break missingId;
      }

      id = R.id.searchAnotherButton;
      Button searchAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAnotherButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views. The root is cast here, so a root
      // that is not a FrameLayout throws ClassCastException.
      return new FragmentLogin2Step2Binding((FrameLayout) rootView, addressTextView, lsLabelTextView,
          lsValueTextView, nextLoadButton, searchAnotherButton);
    }
    // Example: if searchAnotherButton is absent, id is R.id.searchAnotherButton and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

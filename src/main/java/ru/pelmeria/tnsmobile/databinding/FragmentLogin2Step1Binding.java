/*
 * Binds the views of the fragment_login2_step1 layout to typed fields. inflate inflates the layout
 * and passes the root to bind. bind checks four children by id in a fixed order and throws on the
 * first one absent; otherwise it builds the binding through the private constructor. login2Layout
 * is the root view itself rather than a child.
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
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentLogin2Step1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView findLsInstructionTextView;

  /**
   * Points to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout login2Layout;

  @NonNull
  public final FieldView lsFieldView;

  @NonNull
  public final LoadButton nextLoadButton;

  @NonNull
  public final Button registerLoadButton;

  private FragmentLogin2Step1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView findLsInstructionTextView, @NonNull FrameLayout login2Layout,
      @NonNull FieldView lsFieldView, @NonNull LoadButton nextLoadButton,
      @NonNull Button registerLoadButton) {
    this.rootView = rootView;
    this.findLsInstructionTextView = findLsInstructionTextView;
    this.login2Layout = login2Layout;
    this.lsFieldView = lsFieldView;
    this.nextLoadButton = nextLoadButton;
    this.registerLoadButton = registerLoadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2Step1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2Step1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added to parent
    // afterward, and parent then must not be null.
    View root = inflater.inflate(R.layout.fragment_login2_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2Step1Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // If a lookup returns null, the break skips the constructor and id still holds that view's id.
    // E.g. a missing lsFieldView leaves id at R.id.lsFieldView, and nextLoadButton and
    // registerLoadButton are never searched.
    missingId: {
      id = R.id.findLsInstructionTextView;
      TextView findLsInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (findLsInstructionTextView == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout login2Layout = (FrameLayout) rootView;

      id = R.id.lsFieldView;
      FieldView lsFieldView = ViewBindings.findChildViewById(rootView, id);
      if (lsFieldView == null) {
        break missingId;
      }

      id = R.id.nextLoadButton;
      LoadButton nextLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLoadButton == null) {
        break missingId;
      }

      id = R.id.registerLoadButton;
      Button registerLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (registerLoadButton == null) {
        break missingId;
      }

      return new FragmentLogin2Step1Binding((FrameLayout) rootView, findLsInstructionTextView,
          login2Layout, lsFieldView, nextLoadButton, registerLoadButton);
    }
    // The resource name lets the NullPointerException message show which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

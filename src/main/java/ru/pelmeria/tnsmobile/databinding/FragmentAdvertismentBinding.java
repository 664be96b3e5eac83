/*
 * Binds the fragment_advertisment layout to typed fields for its close and header icons, submit
 * button, and header and message text, with a NestedScrollView as root. inflate builds the view
 * tree and passes its root to bind. bind resolves each child in a fixed order and either returns a
 * fully filled binding or throws an exception naming the first view it could not find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentAdvertismentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface uses to return the
   * layout's root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  private FragmentAdvertismentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivHeaderIcon,
      @NonNull Button submitButton, @NonNull TextView tvHeader, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.ivHeaderIcon = ivHeaderIcon;
    this.submitButton = submitButton;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertismentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertismentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives bind the layout root rather than
    // the parent; with attachToParent set to true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_advertisment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertismentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // For example, if tvHeader is absent, id holds R.id.tvHeader when the break fires, so the
    // message names tvHeader and tvMessage is never looked up.
    missingId: {
      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a NestedScrollView.
      return new FragmentAdvertismentBinding((NestedScrollView) rootView, ivCloseButton, ivHeaderIcon,
          submitButton, tvHeader, tvMessage);
    }
    // getResourceName gives the package-qualified entry name for id, which the message below
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the fragment_hints_first layout to typed fields: two buttons, a header, an image and a
 * body text under a RelativeLayout root. inflate creates the tree from the layout and passes the
 * root to bind, which finds the five views by id in a fixed order and either returns a full
 * binding or throws. Click handling and text are not set here; the binding only hands out the
 * references.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentHintsFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fragmentHintsFirstAuthButton;

  @NonNull
  public final TextView fragmentHintsFirstHeader;

  @NonNull
  public final ImageView fragmentHintsFirstImage;

  @NonNull
  public final Button fragmentHintsFirstRegButton;

  @NonNull
  public final TextView fragmentHintsFirstText;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentHintsFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fragmentHintsFirstAuthButton, @NonNull TextView fragmentHintsFirstHeader,
      @NonNull ImageView fragmentHintsFirstImage, @NonNull Button fragmentHintsFirstRegButton,
      @NonNull TextView fragmentHintsFirstText) {
    this.rootView = rootView;
    this.fragmentHintsFirstAuthButton = fragmentHintsFirstAuthButton;
    this.fragmentHintsFirstHeader = fragmentHintsFirstHeader;
    this.fragmentHintsFirstImage = fragmentHintsFirstImage;
    this.fragmentHintsFirstRegButton = fragmentHintsFirstRegButton;
    this.fragmentHintsFirstText = fragmentHintsFirstText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHintsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hints_first, parent, false);
    // When attaching, addView keeps the layout params the inflater built from parent, so the root
    // keeps its layout_ sizes inside that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHintsFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups go auth button, header, image, reg button, text; if only the auth button is missing,
    // the chain stops at the first check and the message names fragment_hints_first_auth_button.
    missingId: {
      id = R.id.fragment_hints_first_auth_button;
      Button fragmentHintsFirstAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintsFirstAuthButton == null) {
        break missingId;
      }

      id = R.id.fragment_hints_first_header;
      TextView fragmentHintsFirstHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintsFirstHeader == null) {
        break missingId;
      }

      id = R.id.fragment_hints_first_image;
      ImageView fragmentHintsFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintsFirstImage == null) {
        break missingId;
      }

      id = R.id.fragment_hints_first_reg_button;
      Button fragmentHintsFirstRegButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintsFirstRegButton == null) {
        break missingId;
      }

      id = R.id.fragment_hints_first_text;
      TextView fragmentHintsFirstText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintsFirstText == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's top element is
      // another type, even with all five views present.
      return new FragmentHintsFirstBinding((RelativeLayout) rootView, fragmentHintsFirstAuthButton,
          fragmentHintsFirstHeader, fragmentHintsFirstImage, fragmentHintsFirstRegButton,
          fragmentHintsFirstText);
    }
    // The message is the fixed prefix joined with the resource name by concat, ending for example
    // in id/fragment_hints_first_text when only the body text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

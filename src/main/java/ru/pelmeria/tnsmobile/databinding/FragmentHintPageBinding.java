/*
 * Connects the fragment_hint_page layout to typed fields. inflate builds the tree, and bind finds
 * two image views and a progress bar by id and stores them with the RelativeLayout root. The
 * progress bar and the image-progress view are only held here; showing or hiding them is up to
 * whoever uses the binding.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentHintPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentHintImageProgress;

  @NonNull
  public final ImageView fragmentHintPageImage;

  @NonNull
  public final ProgressBar fragmentHintPageProgress;

  private FragmentHintPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentHintImageProgress, @NonNull ImageView fragmentHintPageImage,
      @NonNull ProgressBar fragmentHintPageProgress) {
    this.rootView = rootView;
    this.fragmentHintImageProgress = fragmentHintImageProgress;
    this.fragmentHintPageImage = fragmentHintPageImage;
    this.fragmentHintPageProgress = fragmentHintPageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHintPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root; passing attachToParent through would make
    // it return the parent, which is not the root bind expects.
    View root = inflater.inflate(R.layout.fragment_hint_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHintPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks run image progress, page image, then progress bar, and the first absent one decides
    // the reported name; a layout lacking only the page image reports fragment_hint_page_image.
    missingId: {
      id = R.id.fragment_hint_image_progress;
      ImageView fragmentHintImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintImageProgress == null) {
        break missingId;
      }

      id = R.id.fragment_hint_page_image;
      ImageView fragmentHintPageImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintPageImage == null) {
        break missingId;
      }

      id = R.id.fragment_hint_page_progress;
      ProgressBar fragmentHintPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintPageProgress == null) {
        break missingId;
      }

      return new FragmentHintPageBinding((RelativeLayout) rootView, fragmentHintImageProgress,
          fragmentHintPageImage, fragmentHintPageProgress);
    }
    // id is assigned before each lookup, so at this point it matches the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the three children of the fragment_main_page_notify_layout layout: two
 * TextViews and an ImageView under a LinearLayout root. inflate creates the layout and passes its
 * root to bind. bind finds each child by id and builds the binding, or throws a
 * NullPointerException naming the first id it did not find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

/**
 * Only bind constructs instances, so all three public fields are non-null once a binding exists.
 */
public final class FragmentMainPageNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMainPageNotifyLayoutContinueLink;

  @NonNull
  public final TextView fragmentMainPageNotifyLayoutMessage;

  @NonNull
  public final ImageView fragmentMainPageNotifyLayoutNotifyImage;

  private FragmentMainPageNotifyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMainPageNotifyLayoutContinueLink,
      @NonNull TextView fragmentMainPageNotifyLayoutMessage,
      @NonNull ImageView fragmentMainPageNotifyLayoutNotifyImage) {
    this.rootView = rootView;
    this.fragmentMainPageNotifyLayoutContinueLink = fragmentMainPageNotifyLayoutContinueLink;
    this.fragmentMainPageNotifyLayoutMessage = fragmentMainPageNotifyLayoutMessage;
    this.fragmentMainPageNotifyLayoutNotifyImage = fragmentMainPageNotifyLayoutNotifyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its XML layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the new LinearLayout root and
    // not the parent. Attaching then happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_page_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageNotifyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Lookups run in the order continue link, message, image; if several are absent, only the
    // first in that order is named in the exception.
    missingId: {
      id = R.id.fragment_main_page_notify_layout_continue_link;
      TextView fragmentMainPageNotifyLayoutContinueLink = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainPageNotifyLayoutContinueLink == null) {
        break missingId;
      }

      id = R.id.fragment_main_page_notify_layout_message;
      TextView fragmentMainPageNotifyLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainPageNotifyLayoutMessage == null) {
        break missingId;
      }

      id = R.id.fragment_main_page_notify_layout_notify_image;
      ImageView fragmentMainPageNotifyLayoutNotifyImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainPageNotifyLayoutNotifyImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentMainPageNotifyLayoutBinding((LinearLayout) rootView,
          fragmentMainPageNotifyLayoutContinueLink, fragmentMainPageNotifyLayoutMessage,
          fragmentMainPageNotifyLayoutNotifyImage);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

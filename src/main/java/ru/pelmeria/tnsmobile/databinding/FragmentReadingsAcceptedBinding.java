/*
 * Binds the fragment_readings_accepted layout, rooted at a LinearLayout, to nine required
 * descendants: a RelativeLayout, two ImageViews, a TextView, a NestedScrollView, an inner
 * LinearLayout, a SpoilerView, a FieldView and a Button. Callers obtain an instance only through
 * inflate or bind. bind looks up the nine ids one after another and either constructs the binding
 * with all of them or throws for the first that is absent. Fields are public and final, so callers
 * read the views directly and can never swap them.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

public final class FragmentReadingsAcceptedBinding implements ViewBinding {
  /**
   * The root is a different object from readingsAcceptedFragmentLayout even though both are
   * LinearLayouts. The root comes from the caller or the inflater, while that field is found by
   * its id among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpoilerView fragmentReadingAcceptedCounterSpoiler;

  @NonNull
  public final FieldView fragmentReadingAcceptedEmailFieldView;

  @NonNull
  public final Button fragmentReadingAcceptedSendReadingButton;

  @NonNull
  public final ImageView readingsAcceptedFragmentCloseFragment;

  @NonNull
  public final LinearLayout readingsAcceptedFragmentLayout;

  @NonNull
  public final NestedScrollView readingsAcceptedFragmentScrollView;

  @NonNull
  public final RelativeLayout readingsAcceptedFragmentToolbar;

  @NonNull
  public final ImageView readingsAcceptedFragmentToolbarImage;

  @NonNull
  public final TextView readingsAcceptedFragmentToolbarTitle;

  /**
   * Takes the root plus nine children in the order bind finds them and assigns each unchanged.
   * Nothing here checks for null, so that guarantee rests entirely on bind.
   */
  private FragmentReadingsAcceptedBinding(@NonNull LinearLayout rootView,
      @NonNull SpoilerView fragmentReadingAcceptedCounterSpoiler,
      @NonNull FieldView fragmentReadingAcceptedEmailFieldView,
      @NonNull Button fragmentReadingAcceptedSendReadingButton,
      @NonNull ImageView readingsAcceptedFragmentCloseFragment,
      @NonNull LinearLayout readingsAcceptedFragmentLayout,
      @NonNull NestedScrollView readingsAcceptedFragmentScrollView,
      @NonNull RelativeLayout readingsAcceptedFragmentToolbar,
      @NonNull ImageView readingsAcceptedFragmentToolbarImage,
      @NonNull TextView readingsAcceptedFragmentToolbarTitle) {
    this.rootView = rootView;
    this.fragmentReadingAcceptedCounterSpoiler = fragmentReadingAcceptedCounterSpoiler;
    this.fragmentReadingAcceptedEmailFieldView = fragmentReadingAcceptedEmailFieldView;
    this.fragmentReadingAcceptedSendReadingButton = fragmentReadingAcceptedSendReadingButton;
    this.readingsAcceptedFragmentCloseFragment = readingsAcceptedFragmentCloseFragment;
    this.readingsAcceptedFragmentLayout = readingsAcceptedFragmentLayout;
    this.readingsAcceptedFragmentScrollView = readingsAcceptedFragmentScrollView;
    this.readingsAcceptedFragmentToolbar = readingsAcceptedFragmentToolbar;
    this.readingsAcceptedFragmentToolbarImage = readingsAcceptedFragmentToolbarImage;
    this.readingsAcceptedFragmentToolbarTitle = readingsAcceptedFragmentToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes from the XML are not turned into layout
   * params, so sizing can differ once the view is placed into a container by hand.
   */
  @NonNull
  public static FragmentReadingsAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingsAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_readings_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires an already built tree whose root is a LinearLayout. The lookups reach views at any
   * depth under that root.
   */
  @NonNull
  public static FragmentReadingsAcceptedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the tree lacks only readings_accepted_fragment_toolbar_title, the first eight
      // lookups succeed. id is left at that last id when the break happens, and the exception
      // message ends with its resource name.
      id = R.id.fragment_reading_accepted_counter_spoiler;
      SpoilerView fragmentReadingAcceptedCounterSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReadingAcceptedCounterSpoiler == null) {
        break missingId;
      }

      // A view with this id that is not a FieldView fails at this assignment with
      // ClassCastException instead of reaching the null check.
      id = R.id.fragment_reading_accepted_email_field_view;
      FieldView fragmentReadingAcceptedEmailFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReadingAcceptedEmailFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_reading_accepted_send_reading_button;
      Button fragmentReadingAcceptedSendReadingButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReadingAcceptedSendReadingButton == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_close_fragment;
      ImageView readingsAcceptedFragmentCloseFragment = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentCloseFragment == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_layout;
      LinearLayout readingsAcceptedFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentLayout == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_scroll_view;
      NestedScrollView readingsAcceptedFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_toolbar;
      RelativeLayout readingsAcceptedFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_toolbar_image;
      ImageView readingsAcceptedFragmentToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentToolbarImage == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_toolbar_title;
      TextView readingsAcceptedFragmentToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentToolbarTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // ImageViews, and two LinearLayouts counting the root), so swapping them would still compile
      // but store the wrong views in the fields.
      return new FragmentReadingsAcceptedBinding((LinearLayout) rootView,
          fragmentReadingAcceptedCounterSpoiler, fragmentReadingAcceptedEmailFieldView,
          fragmentReadingAcceptedSendReadingButton, readingsAcceptedFragmentCloseFragment,
          readingsAcceptedFragmentLayout, readingsAcceptedFragmentScrollView,
          readingsAcceptedFragmentToolbar, readingsAcceptedFragmentToolbarImage,
          readingsAcceptedFragmentToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, never the numeric id. The exception type is
    // NullPointerException even though the cause is a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

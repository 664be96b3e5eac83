/*
 * Wraps the fragment_wrong_send_reading_step_1_recycler_vew_item_counter layout, a LinearLayout
 * row holding a TextView, a SpoilerView from the app's addons package and a RadioButton. The
 * inflate overloads pass the inflated view to bind. bind finds the three children in a set order
 * and either returns the holder or throws for the first id it cannot find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

public final class FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding implements ViewBinding {
  /**
   * Given back by getRoot. bind gets it by casting, so the layout must have a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentWrongSendReadingStep1RecyclerViewCannotUse;

  /**
   * Resolved through findChildViewById like the platform views, so the id must belong to a
   * SpoilerView or a subclass. A different view type fails at the typed assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final SpoilerView fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler;

  @NonNull
  public final RadioButton fragmentWrongSendReadingStep1RecyclerViewItemRadioButton;

  private FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentWrongSendReadingStep1RecyclerViewCannotUse,
      @NonNull SpoilerView fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler,
      @NonNull RadioButton fragmentWrongSendReadingStep1RecyclerViewItemRadioButton) {
    this.rootView = rootView;
    this.fragmentWrongSendReadingStep1RecyclerViewCannotUse = fragmentWrongSendReadingStep1RecyclerViewCannotUse;
    this.fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler = fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler;
    this.fragmentWrongSendReadingStep1RecyclerViewItemRadioButton = fragmentWrongSendReadingStep1RecyclerViewItemRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the branch below adds the view itself, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_wrong_send_reading_step_1_recycler_vew_item_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id on the failed lookup. If the TextView and SpoilerView
    // are found but the RadioButton is not, id is the radio button's id.
    missingId: {
      id = R.id.fragment_wrong_send_reading_step_1_recycler_view_cannot_use;
      TextView fragmentWrongSendReadingStep1RecyclerViewCannotUse = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep1RecyclerViewCannotUse == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_1_recycler_view_item_counter_spoiler;
      SpoilerView fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_1_recycler_view_item_radio_button;
      RadioButton fragmentWrongSendReadingStep1RecyclerViewItemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep1RecyclerViewItemRadioButton == null) {
        break missingId;
      }

      return new FragmentWrongSendReadingStep1RecyclerVewItemCounterBinding((LinearLayout) rootView,
          fragmentWrongSendReadingStep1RecyclerViewCannotUse,
          fragmentWrongSendReadingStep1RecyclerViewItemCounterSpoiler,
          fragmentWrongSendReadingStep1RecyclerViewItemRadioButton);
    }
    // getResourceName maps the int back to its package:type/entry form, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

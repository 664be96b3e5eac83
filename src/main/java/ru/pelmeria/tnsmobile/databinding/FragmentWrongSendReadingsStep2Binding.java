/*
 * Holds typed references to the views of the fragment_wrong_send_readings_step2 layout: a root
 * LinearLayout, a LoadButton, a SpoilerView, a header TextView and a zones LinearLayout. Both
 * inflate methods end in bind, and callers with an existing root can call bind directly. bind
 * looks up each child by id and passes them to the private constructor. All fields are final, so
 * an instance keeps the views it was built with.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

public final class FragmentWrongSendReadingsStep2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the supplied root to LinearLayout, so
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadButton changeEmailStepThreeNewEmailChangeEmailButton;

  @NonNull
  public final SpoilerView fragmentWrongSendReadingStep2CounterSpoiler;

  @NonNull
  public final TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView;

  @NonNull
  public final LinearLayout fragmentWrongSendReadingStep2ZonesLayout;

  private FragmentWrongSendReadingsStep2Binding(@NonNull LinearLayout rootView,
      @NonNull LoadButton changeEmailStepThreeNewEmailChangeEmailButton,
      @NonNull SpoilerView fragmentWrongSendReadingStep2CounterSpoiler,
      @NonNull TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView,
      @NonNull LinearLayout fragmentWrongSendReadingStep2ZonesLayout) {
    this.rootView = rootView;
    this.changeEmailStepThreeNewEmailChangeEmailButton = changeEmailStepThreeNewEmailChangeEmailButton;
    this.fragmentWrongSendReadingStep2CounterSpoiler = fragmentWrongSendReadingStep2CounterSpoiler;
    this.fragmentWrongSendReadingStep2CounterWrongHeaderTextView = fragmentWrongSendReadingStep2CounterWrongHeaderTextView;
    this.fragmentWrongSendReadingStep2ZonesLayout = fragmentWrongSendReadingStep2ZonesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongSendReadingsStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. attachToRoot is
    // false so the returned view is the layout root itself, and attaching is then done by hand
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_wrong_send_readings_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. A null result breaks out of this labeled block
    // with id still holding the view that was not found, so when several are absent only the first
    // in this order is reported.
    missingId: {
      id = R.id.change_email_step_three_new_email_change_email_button;
      LoadButton changeEmailStepThreeNewEmailChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepThreeNewEmailChangeEmailButton == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_2_counter_spoiler;
      SpoilerView fragmentWrongSendReadingStep2CounterSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep2CounterSpoiler == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_2_counter_wrong_header_text_view;
      TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep2CounterWrongHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_2_zones_layout;
      LinearLayout fragmentWrongSendReadingStep2ZonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep2ZonesLayout == null) {
        break missingId;
      }

      return new FragmentWrongSendReadingsStep2Binding((LinearLayout) rootView,
          changeEmailStepThreeNewEmailChangeEmailButton, fragmentWrongSendReadingStep2CounterSpoiler,
          fragmentWrongSendReadingStep2CounterWrongHeaderTextView,
          fragmentWrongSendReadingStep2ZonesLayout);
    }
    // Reached only through a break, because full success returns inside the block. The id becomes
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

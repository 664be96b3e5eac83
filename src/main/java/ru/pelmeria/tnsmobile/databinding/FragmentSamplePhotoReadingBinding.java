/*
 * Binds the views of the fragment_sample_photo_reading layout to typed fields: a LinearLayout
 * root, one header TextView and one ImageView. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up both children by id and returns a holder whose fields never
 * change, so callers use the fields and getRoot instead of repeated findViewById calls.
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

public final class FragmentSamplePhotoReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView;

  @NonNull
  public final ImageView readingsAcceptedFragmentCloseFragment;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentSamplePhotoReadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView,
      @NonNull ImageView readingsAcceptedFragmentCloseFragment) {
    this.rootView = rootView;
    this.fragmentWrongSendReadingStep2CounterWrongHeaderTextView = fragmentWrongSendReadingStep2CounterWrongHeaderTextView;
    this.readingsAcceptedFragmentCloseFragment = readingsAcceptedFragmentCloseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSamplePhotoReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSamplePhotoReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A given parent still supplies layout params, and the optional attach is done by hand
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sample_photo_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSamplePhotoReadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the failed lookup, so the code
    // after the block reports the first absent view in lookup order.
    missingId: {
      id = R.id.fragment_wrong_send_reading_step_2_counter_wrong_header_text_view;
      TextView fragmentWrongSendReadingStep2CounterWrongHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep2CounterWrongHeaderTextView == null) {
        break missingId;
      }

      id = R.id.readings_accepted_fragment_close_fragment;
      ImageView readingsAcceptedFragmentCloseFragment = ViewBindings.findChildViewById(rootView, id);
      if (readingsAcceptedFragmentCloseFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException.
      return new FragmentSamplePhotoReadingBinding((LinearLayout) rootView,
          fragmentWrongSendReadingStep2CounterWrongHeaderTextView,
          readingsAcceptedFragmentCloseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_wrong_send_readings_step_1 layout, a LinearLayout root with a LoadButton from
 * the app's addons package, a RecyclerView and a nested LinearLayout. inflate passes the new view
 * to bind, which looks up these three children in order. It builds the holder only when all are
 * present and otherwise throws for the first missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentWrongSendReadingsStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's LoadButton, so the id in the layout must resolve to that class or bind
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final LoadButton fragmentWrongSendReadingStep1BtnContinue;

  @NonNull
  public final RecyclerView fragmentWrongSendReadingStep1ListReadingRv;

  @NonNull
  public final LinearLayout mainFormLayout;

  private FragmentWrongSendReadingsStep1Binding(@NonNull LinearLayout rootView,
      @NonNull LoadButton fragmentWrongSendReadingStep1BtnContinue,
      @NonNull RecyclerView fragmentWrongSendReadingStep1ListReadingRv,
      @NonNull LinearLayout mainFormLayout) {
    this.rootView = rootView;
    this.fragmentWrongSendReadingStep1BtnContinue = fragmentWrongSendReadingStep1BtnContinue;
    this.fragmentWrongSendReadingStep1ListReadingRv = fragmentWrongSendReadingStep1ListReadingRv;
    this.mainFormLayout = mainFormLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongSendReadingsStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which calls addView on parent and so needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wrong_send_readings_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The button is looked up first, then the list, then the main form. With the button present
    // but the list absent, id stays R.id.fragment_wrong_send_reading_step_1_list_reading_rv.
    missingId: {
      id = R.id.fragment_wrong_send_reading_step_1_btn_continue;
      LoadButton fragmentWrongSendReadingStep1BtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep1BtnContinue == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_1_list_reading_rv;
      RecyclerView fragmentWrongSendReadingStep1ListReadingRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep1ListReadingRv == null) {
        break missingId;
      }

      id = R.id.main_form_layout;
      LinearLayout mainFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFormLayout == null) {
        break missingId;
      }

      // All three children exist here, but the cast still requires the root itself to be a
      // LinearLayout.
      return new FragmentWrongSendReadingsStep1Binding((LinearLayout) rootView,
          fragmentWrongSendReadingStep1BtnContinue, fragmentWrongSendReadingStep1ListReadingRv,
          mainFormLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

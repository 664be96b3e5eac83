/*
 * Binds the fragment_wrong_send_readings_step3 layout: a root LinearLayout holding text views,
 * attach and continue buttons, a files list layout with a FilesListRecyclerView, and a header
 * view. The one-argument inflate delegates to the three-argument one, which inflates the layout
 * and hands the root to bind. bind resolves the nine children by id in a fixed order, stopping at
 * the first absent one, and only builds the instance when all are found. Every field is final and
 * set once in the private constructor.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView;

public final class FragmentWrongSendReadingsStep3Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts whatever root it receives to
   * LinearLayout, so it must be given this layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMpiIsWrongAttachFileTypes;

  @NonNull
  public final Button fragmentWrongSendReadingStep3AttachButton;

  @NonNull
  public final Button fragmentWrongSendReadingStep3ContinueButton;

  @NonNull
  public final LinearLayout fragmentWrongSendReadingStep3FilesListLayout;

  /**
   * Typed as the app's FilesListRecyclerView, so the view under this id must be of that class for
   * the lookup's result to fit.
   */
  @NonNull
  public final FilesListRecyclerView fragmentWrongSendReadingStep3FilesListRecyclerView;

  @NonNull
  public final TextView fragmentWrongSendReadingStep3HeaderTextView;

  /**
   * Kept as a plain View, so any widget type under this id satisfies the binding.
   */
  @NonNull
  public final View fragmentWrongSendReadingStep3HeaderView;

  @NonNull
  public final TextView fragmentWrongSendReadingStep3InformationAboutPhotoTextView;

  @NonNull
  public final TextView wrongSendReadingsStep3InfoPhotoTv;

  private FragmentWrongSendReadingsStep3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMpiIsWrongAttachFileTypes,
      @NonNull Button fragmentWrongSendReadingStep3AttachButton,
      @NonNull Button fragmentWrongSendReadingStep3ContinueButton,
      @NonNull LinearLayout fragmentWrongSendReadingStep3FilesListLayout,
      @NonNull FilesListRecyclerView fragmentWrongSendReadingStep3FilesListRecyclerView,
      @NonNull TextView fragmentWrongSendReadingStep3HeaderTextView,
      @NonNull View fragmentWrongSendReadingStep3HeaderView,
      @NonNull TextView fragmentWrongSendReadingStep3InformationAboutPhotoTextView,
      @NonNull TextView wrongSendReadingsStep3InfoPhotoTv) {
    this.rootView = rootView;
    this.fragmentMpiIsWrongAttachFileTypes = fragmentMpiIsWrongAttachFileTypes;
    this.fragmentWrongSendReadingStep3AttachButton = fragmentWrongSendReadingStep3AttachButton;
    this.fragmentWrongSendReadingStep3ContinueButton = fragmentWrongSendReadingStep3ContinueButton;
    this.fragmentWrongSendReadingStep3FilesListLayout = fragmentWrongSendReadingStep3FilesListLayout;
    this.fragmentWrongSendReadingStep3FilesListRecyclerView = fragmentWrongSendReadingStep3FilesListRecyclerView;
    this.fragmentWrongSendReadingStep3HeaderTextView = fragmentWrongSendReadingStep3HeaderTextView;
    this.fragmentWrongSendReadingStep3HeaderView = fragmentWrongSendReadingStep3HeaderView;
    this.fragmentWrongSendReadingStep3InformationAboutPhotoTextView = fragmentWrongSendReadingStep3InformationAboutPhotoTextView;
    this.wrongSendReadingsStep3InfoPhotoTv = wrongSendReadingsStep3InfoPhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongSendReadingsStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The resulting root has
    // no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the returned view is the layout root,
    // with parameters fitting parent when one is given. Attaching happens below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wrong_send_readings_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongSendReadingsStep3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id left on the
    // offending view. Lookups run top to bottom, so if both the attach button and the header view
    // were absent, the attach button's id would be the one named.
    missingId: {
      id = R.id.fragment_mpi_is_wrong_attach_file_types;
      TextView fragmentMpiIsWrongAttachFileTypes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongAttachFileTypes == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_attach_button;
      Button fragmentWrongSendReadingStep3AttachButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3AttachButton == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_continue_button;
      Button fragmentWrongSendReadingStep3ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3ContinueButton == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_files_list_layout;
      LinearLayout fragmentWrongSendReadingStep3FilesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3FilesListLayout == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_files_list_recycler_view;
      FilesListRecyclerView fragmentWrongSendReadingStep3FilesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3FilesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_header_text_view;
      TextView fragmentWrongSendReadingStep3HeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3HeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_header_view;
      // Asked for as a plain View, so this lookup only fails when nothing under the root carries
      // the id.
      View fragmentWrongSendReadingStep3HeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3HeaderView == null) {
        break missingId;
      }

      id = R.id.fragment_wrong_send_reading_step_3_information_about_photo_text_view;
      TextView fragmentWrongSendReadingStep3InformationAboutPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrongSendReadingStep3InformationAboutPhotoTextView == null) {
        break missingId;
      }

      id = R.id.wrong_Send_Readings_Step_3_info_photo_tv;
      TextView wrongSendReadingsStep3InfoPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (wrongSendReadingsStep3InfoPhotoTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every @NonNull field is filled.
      return new FragmentWrongSendReadingsStep3Binding((LinearLayout) rootView,
          fragmentMpiIsWrongAttachFileTypes, fragmentWrongSendReadingStep3AttachButton,
          fragmentWrongSendReadingStep3ContinueButton, fragmentWrongSendReadingStep3FilesListLayout,
          fragmentWrongSendReadingStep3FilesListRecyclerView, fragmentWrongSendReadingStep3HeaderTextView,
          fragmentWrongSendReadingStep3HeaderView, fragmentWrongSendReadingStep3InformationAboutPhotoTextView,
          wrongSendReadingsStep3InfoPhotoTv);
    }
    // Runs only after a break, since success returns inside the block. getResourceName turns the
    // failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

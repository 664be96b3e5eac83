/*
 * Binds the fragment_mpi_is_wrong layout into one object of typed, final references. Its
 * LinearLayout root holds header texts, month and year spinners, file-attach controls, a file list
 * and a continue button. Either inflate method creates the layout and passes its root to bind.
 * bind looks up fourteen children by id in a fixed order and either builds the binding with all of
 * them or throws a NullPointerException naming the first id it could not find. Nothing is read
 * from or set on the views here; the binding only collects them.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView;

/**
 * Construction goes only through bind, so every public field below is non-null in any existing
 * binding, and callers may use the fields without checks.
 */
public final class FragmentMpiIsWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMpiIsWrongAttachFileTypes;

  @NonNull
  public final TextView fragmentMpiIsWrongAttachPhotoHeader;

  @NonNull
  public final TextView fragmentMpiIsWrongAttachPhotoText;

  @NonNull
  public final Button fragmentMpiIsWrongContinueButton;

  @NonNull
  public final TextView fragmentMpiIsWrongDateDividerTextView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View fragmentMpiIsWrongDividerView;

  @NonNull
  public final Button fragmentMpiIsWrongFileAttachButton;

  @NonNull
  public final LinearLayout fragmentMpiIsWrongFilesListLayout;

  /**
   * Bound from its own id, fragment_mpi_is_wrong_files_list_layout0, separate from
   * fragmentMpiIsWrongFilesListLayout above; the two fields follow whichever views carry those ids
   * in the layout.
   */
  @NonNull
  public final LinearLayout fragmentMpiIsWrongFilesListLayout0;

  @NonNull
  public final FilesListRecyclerView fragmentMpiIsWrongFilesListRecyclerView;

  @NonNull
  public final TextView fragmentMpiIsWrongHeaderLabelTextView;

  @NonNull
  public final TextView fragmentMpiIsWrongHeaderTextView;

  /**
   * The month and year spinners are separate views, and this binding does not link them, so any
   * pairing of the two selections rests with the code using the binding.
   */
  @NonNull
  public final Spinner fragmentMpiIsWrongMpiMonthSpinner;

  @NonNull
  public final Spinner fragmentMpiIsWrongMpiYearSpinner;

  /**
   * Assigns arguments in declared order, with no checks. Many parameters share the TextView,
   * Button, LinearLayout or Spinner type, so the call in bind must keep the same order or fields
   * would silently get the wrong views.
   */
  private FragmentMpiIsWrongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMpiIsWrongAttachFileTypes,
      @NonNull TextView fragmentMpiIsWrongAttachPhotoHeader,
      @NonNull TextView fragmentMpiIsWrongAttachPhotoText,
      @NonNull Button fragmentMpiIsWrongContinueButton,
      @NonNull TextView fragmentMpiIsWrongDateDividerTextView, @NonNull View fragmentMpiIsWrongDividerView,
      @NonNull Button fragmentMpiIsWrongFileAttachButton,
      @NonNull LinearLayout fragmentMpiIsWrongFilesListLayout,
      @NonNull LinearLayout fragmentMpiIsWrongFilesListLayout0,
      @NonNull FilesListRecyclerView fragmentMpiIsWrongFilesListRecyclerView,
      @NonNull TextView fragmentMpiIsWrongHeaderLabelTextView,
      @NonNull TextView fragmentMpiIsWrongHeaderTextView, @NonNull Spinner fragmentMpiIsWrongMpiMonthSpinner,
      @NonNull Spinner fragmentMpiIsWrongMpiYearSpinner) {
    this.rootView = rootView;
    this.fragmentMpiIsWrongAttachFileTypes = fragmentMpiIsWrongAttachFileTypes;
    this.fragmentMpiIsWrongAttachPhotoHeader = fragmentMpiIsWrongAttachPhotoHeader;
    this.fragmentMpiIsWrongAttachPhotoText = fragmentMpiIsWrongAttachPhotoText;
    this.fragmentMpiIsWrongContinueButton = fragmentMpiIsWrongContinueButton;
    this.fragmentMpiIsWrongDateDividerTextView = fragmentMpiIsWrongDateDividerTextView;
    this.fragmentMpiIsWrongDividerView = fragmentMpiIsWrongDividerView;
    this.fragmentMpiIsWrongFileAttachButton = fragmentMpiIsWrongFileAttachButton;
    this.fragmentMpiIsWrongFilesListLayout = fragmentMpiIsWrongFilesListLayout;
    this.fragmentMpiIsWrongFilesListLayout0 = fragmentMpiIsWrongFilesListLayout0;
    this.fragmentMpiIsWrongFilesListRecyclerView = fragmentMpiIsWrongFilesListRecyclerView;
    this.fragmentMpiIsWrongHeaderLabelTextView = fragmentMpiIsWrongHeaderLabelTextView;
    this.fragmentMpiIsWrongHeaderTextView = fragmentMpiIsWrongHeaderTextView;
    this.fragmentMpiIsWrongMpiMonthSpinner = fragmentMpiIsWrongMpiMonthSpinner;
    this.fragmentMpiIsWrongMpiYearSpinner = fragmentMpiIsWrongMpiYearSpinner;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View return type so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpiIsWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays unattached and its XML layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpiIsWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root; with true it would return
    // the parent, and bind would search and cast the wrong view. When attaching, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mpi_is_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpiIsWrongBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it identifies
    // exactly the child that was null. The fourteen checks stop at the first failure, and later
    // ids are never examined.
    missingId: {
      id = R.id.fragment_mpi_is_wrong_attach_file_types;
      TextView fragmentMpiIsWrongAttachFileTypes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongAttachFileTypes == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_attach_photo_header;
      TextView fragmentMpiIsWrongAttachPhotoHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongAttachPhotoHeader == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_attach_photo_text;
      TextView fragmentMpiIsWrongAttachPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongAttachPhotoText == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_continue_button;
      Button fragmentMpiIsWrongContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongContinueButton == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_date_divider_text_view;
      TextView fragmentMpiIsWrongDateDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongDateDividerTextView == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_divider_view;
      // The target type here is View, so this lookup fails only when the id is absent, never on a
      // type mismatch.
      View fragmentMpiIsWrongDividerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongDividerView == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_file_attach_button;
      Button fragmentMpiIsWrongFileAttachButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongFileAttachButton == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_files_list_layout;
      LinearLayout fragmentMpiIsWrongFilesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongFilesListLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_files_list_layout0;
      LinearLayout fragmentMpiIsWrongFilesListLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongFilesListLayout0 == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_files_list_recycler_view;
      // A view under this id must be FilesListRecyclerView or a subclass. Any other class throws
      // ClassCastException at this assignment instead of the missing-view exception.
      FilesListRecyclerView fragmentMpiIsWrongFilesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongFilesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_header_label_text_view;
      TextView fragmentMpiIsWrongHeaderLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongHeaderLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_header_text_view;
      TextView fragmentMpiIsWrongHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_mpi_month_spinner;
      Spinner fragmentMpiIsWrongMpiMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongMpiMonthSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_mpi_is_wrong_mpi_year_spinner;
      Spinner fragmentMpiIsWrongMpiYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMpiIsWrongMpiYearSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type fails with ClassCastException instead of a missing-view message.
      return new FragmentMpiIsWrongBinding((LinearLayout) rootView, fragmentMpiIsWrongAttachFileTypes,
          fragmentMpiIsWrongAttachPhotoHeader, fragmentMpiIsWrongAttachPhotoText,
          fragmentMpiIsWrongContinueButton, fragmentMpiIsWrongDateDividerTextView,
          fragmentMpiIsWrongDividerView, fragmentMpiIsWrongFileAttachButton,
          fragmentMpiIsWrongFilesListLayout, fragmentMpiIsWrongFilesListLayout0,
          fragmentMpiIsWrongFilesListRecyclerView, fragmentMpiIsWrongHeaderLabelTextView,
          fragmentMpiIsWrongHeaderTextView, fragmentMpiIsWrongMpiMonthSpinner,
          fragmentMpiIsWrongMpiYearSpinner);
    }
    // Reached only by a break. For example, if only the year spinner is missing, every earlier
    // lookup passes, id holds fragment_mpi_is_wrong_mpi_year_spinner, and the message ends with
    // <package>:id/fragment_mpi_is_wrong_mpi_year_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result true, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout for entering older metering data with attached files: header texts, file-type
 * hint, attach and continue buttons, and a files list. inflate creates the view tree and passes
 * its root to bind. bind finds each of the seven children by id, in declaration order. Once all
 * are found it builds the binding, whose fields are final and non-null. A missing child instead
 * produces a NullPointerException that names the missing id.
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

public final class FragmentOldIpuDataBinding implements ViewBinding {
  /**
   * Root view as given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentOldIpuDataAttachFileTypes;

  @NonNull
  public final Button fragmentOldIpuDataContinueButton;

  @NonNull
  public final Button fragmentOldIpuDataFileAttachButton;

  @NonNull
  public final LinearLayout fragmentOldIpuDataFilesListLayout;

  /**
   * Declared as the project's own FilesListRecyclerView type, so the lookup returns that type
   * directly. If the view under this id is a different class, the assignment fails with a
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final FilesListRecyclerView fragmentOldIpuDataFilesListRecyclerView;

  @NonNull
  public final TextView fragmentOldIpuDataHeaderLabelTextView;

  @NonNull
  public final TextView fragmentOldIpuDataHeaderTextView;

  /**
   * Constructed only from bind, after all seven lookups have succeeded, so no argument is null
   * here.
   */
  private FragmentOldIpuDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentOldIpuDataAttachFileTypes,
      @NonNull Button fragmentOldIpuDataContinueButton,
      @NonNull Button fragmentOldIpuDataFileAttachButton,
      @NonNull LinearLayout fragmentOldIpuDataFilesListLayout,
      @NonNull FilesListRecyclerView fragmentOldIpuDataFilesListRecyclerView,
      @NonNull TextView fragmentOldIpuDataHeaderLabelTextView,
      @NonNull TextView fragmentOldIpuDataHeaderTextView) {
    this.rootView = rootView;
    this.fragmentOldIpuDataAttachFileTypes = fragmentOldIpuDataAttachFileTypes;
    this.fragmentOldIpuDataContinueButton = fragmentOldIpuDataContinueButton;
    this.fragmentOldIpuDataFileAttachButton = fragmentOldIpuDataFileAttachButton;
    this.fragmentOldIpuDataFilesListLayout = fragmentOldIpuDataFilesListLayout;
    this.fragmentOldIpuDataFilesListRecyclerView = fragmentOldIpuDataFilesListRecyclerView;
    this.fragmentOldIpuDataHeaderLabelTextView = fragmentOldIpuDataHeaderLabelTextView;
    this.fragmentOldIpuDataHeaderTextView = fragmentOldIpuDataHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldIpuDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. This is the only combination in which
    // a null parent is acceptable to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldIpuDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to compute layout params, with attach set to false.
    // addView below performs the attachment when requested, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_old_ipu_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldIpuDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each step first stores the id and then searches rootView's children for it. A break
      // therefore leaves id naming exactly the child that was not found.
      id = R.id.fragment_old_ipu_data_attach_file_types;
      TextView fragmentOldIpuDataAttachFileTypes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataAttachFileTypes == null) {
        break missingId;
      }

      id = R.id.fragment_old_ipu_data_continue_button;
      Button fragmentOldIpuDataContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataContinueButton == null) {
        break missingId;
      }

      id = R.id.fragment_old_ipu_data_file_attach_button;
      Button fragmentOldIpuDataFileAttachButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataFileAttachButton == null) {
        break missingId;
      }

      // The list container and the recycler view inside it are separate lookups. Either one
      // missing aborts the bind, even though they share a files-list role.
      id = R.id.fragment_old_ipu_data_files_list_layout;
      LinearLayout fragmentOldIpuDataFilesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataFilesListLayout == null) {
        break missingId;
      }

      id = R.id.fragment_old_ipu_data_files_list_recycler_view;
      FilesListRecyclerView fragmentOldIpuDataFilesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataFilesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_old_ipu_data_header_label_text_view;
      TextView fragmentOldIpuDataHeaderLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataHeaderLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragment_old_ipu_data_header_text_view;
      TextView fragmentOldIpuDataHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOldIpuDataHeaderTextView == null) {
        break missingId;
      }

      // Reached only if none of the seven checks broke out. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new FragmentOldIpuDataBinding((LinearLayout) rootView,
          fragmentOldIpuDataAttachFileTypes, fragmentOldIpuDataContinueButton,
          fragmentOldIpuDataFileAttachButton, fragmentOldIpuDataFilesListLayout,
          fragmentOldIpuDataFilesListRecyclerView, fragmentOldIpuDataHeaderLabelTextView,
          fragmentOldIpuDataHeaderTextView);
    }
    // For example, if the header label text view is missing, the thrown message reads "Missing
    // required view with ID: " followed by the package-qualified name of
    // fragment_old_ipu_data_header_label_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_ticket_message_attach_files_info layout, whose root is a FrameLayout, in a
 * holder with typed references to its header TextView and its files LinearLayout. Both inflate
 * overloads end in bind, which looks up each required child in turn and either builds the holder
 * or throws for the first absent id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketMessageAttachFilesInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachFilesHeaderInfo;

  @NonNull
  public final LinearLayout filesListLayout;

  private FragmentTicketMessageAttachFilesInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachFilesHeaderInfo, @NonNull LinearLayout filesListLayout) {
    this.rootView = rootView;
    this.attachFilesHeaderInfo = attachFilesHeaderInfo;
    this.filesListLayout = filesListLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketMessageAttachFilesInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketMessageAttachFilesInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticket_message_attach_files_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketMessageAttachFilesInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break jumps past this block with id left at the lookup that failed. For example, if the
    // header is found but the files layout is not, id is R.id.files_list_layout.
    missingId: {
      id = R.id.attach_files_header_info;
      TextView attachFilesHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (attachFilesHeaderInfo == null) {
        break missingId;
      }

      id = R.id.files_list_layout;
      LinearLayout filesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filesListLayout == null) {
        break missingId;
      }

      return new FragmentTicketMessageAttachFilesInfoBinding((FrameLayout) rootView,
          attachFilesHeaderInfo, filesListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the attach-file dialog layout, a LinearLayout root holding five required TextViews, in an
 * object whose fields point straight at those views. Both inflate overloads turn the layout
 * resource into a view tree and pass it to bind. bind looks up every child once and calls the
 * private constructor only after that, so an instance never exists with a missing view. bind can
 * also be used alone on a tree inflated elsewhere.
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

public final class DialogAttachFileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFileAttachTitle;

  @NonNull
  public final TextView fileAttachDecline;

  @NonNull
  public final TextView fileAttachDoc;

  @NonNull
  public final TextView fileAttachGallery;

  @NonNull
  public final TextView fileAttachPhoto;

  private DialogAttachFileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFileAttachTitle, @NonNull TextView fileAttachDecline,
      @NonNull TextView fileAttachDoc, @NonNull TextView fileAttachGallery,
      @NonNull TextView fileAttachPhoto) {
    this.rootView = rootView;
    this.dialogFileAttachTitle = dialogFileAttachTitle;
    this.fileAttachDecline = fileAttachDecline;
    this.fileAttachDoc = fileAttachDoc;
    this.fileAttachGallery = fileAttachGallery;
    this.fileAttachPhoto = fileAttachPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the dialog root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent only supplies layout params, and attaching by hand below
    // keeps the returned root the layout's own view. attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_attach_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachFileLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.dialog_file_attach_title;
      TextView dialogFileAttachTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFileAttachTitle == null) {
        break missingId;
      }

      id = R.id.file_attach_decline;
      TextView fileAttachDecline = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachDecline == null) {
        break missingId;
      }

      id = R.id.file_attach_doc;
      TextView fileAttachDoc = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachDoc == null) {
        break missingId;
      }

      id = R.id.file_attach_gallery;
      TextView fileAttachGallery = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachGallery == null) {
        break missingId;
      }

      id = R.id.file_attach_photo;
      TextView fileAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachPhoto == null) {
        break missingId;
      }

      return new DialogAttachFileLayoutBinding((LinearLayout) rootView, dialogFileAttachTitle,
          fileAttachDecline, fileAttachDoc, fileAttachGallery, fileAttachPhoto);
    }
    // id still names the lookup that failed. If file_attach_doc is absent, the third lookup breaks
    // out and the message ends with its resource name, of the form package:id/file_attach_doc. The
    // gallery and photo ids are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

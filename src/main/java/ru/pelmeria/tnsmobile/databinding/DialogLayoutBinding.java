/*
 * Binds the general dialog layout: a LinearLayout root containing a content LinearLayout, a header
 * ImageView and three TextViews. inflate creates the tree and hands it to bind, which finds the
 * five children by id and then reuses the root itself as a sixth field. The holder is built only
 * after all five lookups return views.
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

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContentLayout;

  @NonNull
  public final ImageView dialogLayoutHeader;

  @NonNull
  public final TextView dialogLayoutText;

  @NonNull
  public final TextView dialogLayoutTextImportant;

  @NonNull
  public final TextView dialogLayoutTitle;

  /**
   * Refers to the same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout dialogParentLayout;

  private DialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentLayout, @NonNull ImageView dialogLayoutHeader,
      @NonNull TextView dialogLayoutText, @NonNull TextView dialogLayoutTextImportant,
      @NonNull TextView dialogLayoutTitle, @NonNull LinearLayout dialogParentLayout) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogLayoutHeader = dialogLayoutHeader;
    this.dialogLayoutText = dialogLayoutText;
    this.dialogLayoutTextImportant = dialogLayoutTextImportant;
    this.dialogLayoutTitle = dialogLayoutTitle;
    this.dialogParentLayout = dialogParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params, because inflation never attaches.
    // The add below happens only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the search, so once one child is
      // missing the later ones are not checked.
      id = R.id.dialog_content_layout;
      LinearLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout_header;
      ImageView dialogLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutHeader == null) {
        break missingId;
      }

      id = R.id.dialog_layout_text;
      TextView dialogLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutText == null) {
        break missingId;
      }

      id = R.id.dialog_layout_text_important;
      TextView dialogLayoutTextImportant = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutTextImportant == null) {
        break missingId;
      }

      id = R.id.dialog_layout_title;
      TextView dialogLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutTitle == null) {
        break missingId;
      }

      // The root gets no lookup because it is the parent layout itself. If rootView is not a
      // LinearLayout, this cast throws ClassCastException rather than the missing-view error.
      LinearLayout dialogParentLayout = (LinearLayout) rootView;

      return new DialogLayoutBinding((LinearLayout) rootView, dialogContentLayout,
          dialogLayoutHeader, dialogLayoutText, dialogLayoutTextImportant, dialogLayoutTitle,
          dialogParentLayout);
    }
    // For a layout without dialog_layout_text_important, four lookups pass and the fifth breaks
    // out with id still set to that id. The message then gives its resource name, of the form
    // package:id/dialog_layout_text_important.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

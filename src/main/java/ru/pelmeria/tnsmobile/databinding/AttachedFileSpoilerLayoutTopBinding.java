/*
 * Binds a layout whose views are added straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view created by inflation. inflate puts the layout's views
 * under parent and then hands parent to bind. bind looks up the four child views by ID and stores
 * them in final fields. A missing view stops binding with an exception that names its ID.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.pelmeria.tnsmobile.R;

public final class AttachedFileSpoilerLayoutTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView attachedFileSpoilerLayoutDeleteImageView;

  @NonNull
  public final TextView attachedFileSpoilerLayoutFileNameExtTextView;

  @NonNull
  public final TextView attachedFileSpoilerLayoutFileNameTextView;

  @NonNull
  public final TextView attachedFileSpoilerLayoutIconTextView;

  private AttachedFileSpoilerLayoutTopBinding(@NonNull View rootView,
      @NonNull ImageView attachedFileSpoilerLayoutDeleteImageView,
      @NonNull TextView attachedFileSpoilerLayoutFileNameExtTextView,
      @NonNull TextView attachedFileSpoilerLayoutFileNameTextView,
      @NonNull TextView attachedFileSpoilerLayoutIconTextView) {
    this.rootView = rootView;
    this.attachedFileSpoilerLayoutDeleteImageView = attachedFileSpoilerLayoutDeleteImageView;
    this.attachedFileSpoilerLayoutFileNameExtTextView = attachedFileSpoilerLayoutFileNameExtTextView;
    this.attachedFileSpoilerLayoutFileNameTextView = attachedFileSpoilerLayoutFileNameTextView;
    this.attachedFileSpoilerLayoutIconTextView = attachedFileSpoilerLayoutIconTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedFileSpoilerLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only this two-argument inflate exists, and parent must be non-null because the layout's
    // views need a parent to live in; a null parent fails here with the message "parent" before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this inflate overload attaches the inflated views to parent, so they
    // are already its children when bind searches it.
    inflater.inflate(R.layout.attached_file_spoiler_layout_top, parent);
    return bind(parent);
  }

  @NonNull
  public static AttachedFileSpoilerLayoutTopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing the result, so when a view is absent the break leaves id
    // holding the ID that failed. Lookups run in field order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.attached_file_spoiler_layout_delete_image_view;
      ImageView attachedFileSpoilerLayoutDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSpoilerLayoutDeleteImageView == null) {
        break missingId;
      }

      id = R.id.attached_file_spoiler_layout_file_name_ext_text_view;
      TextView attachedFileSpoilerLayoutFileNameExtTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSpoilerLayoutFileNameExtTextView == null) {
        break missingId;
      }

      id = R.id.attached_file_spoiler_layout_file_name_text_view;
      TextView attachedFileSpoilerLayoutFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSpoilerLayoutFileNameTextView == null) {
        break missingId;
      }

      id = R.id.attached_file_spoiler_layout_icon_text_view;
      TextView attachedFileSpoilerLayoutIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSpoilerLayoutIconTextView == null) {
        break missingId;
      }

      return new AttachedFileSpoilerLayoutTopBinding(rootView,
          attachedFileSpoilerLayoutDeleteImageView, attachedFileSpoilerLayoutFileNameExtTextView,
          attachedFileSpoilerLayoutFileNameTextView, attachedFileSpoilerLayoutIconTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing delete view yields "Missing required view with ID:
    // <package>:id/attached_file_spoiler_layout_delete_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

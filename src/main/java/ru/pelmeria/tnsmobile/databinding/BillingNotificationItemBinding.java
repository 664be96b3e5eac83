/*
 * Binds the billing_notification_item layout, whose ConstraintLayout root holds a Barrier, an
 * ImageView and two TextViews. bind finds the four children by ID in order, stopping at the first
 * absent one, and exposes the root both through getRoot and as host. The constructor is private,
 * so every instance comes from bind and each field refers to a view that was present.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class BillingNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view; it is bound like any other child, so the layout
   * must keep its barrier ID for binding to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView downloadDoc;

  @NonNull
  public final ConstraintLayout host;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private BillingNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView downloadDoc, @NonNull ConstraintLayout host,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.downloadDoc = downloadDoc;
    this.host = host;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.download_doc;
      TextView downloadDoc = ViewBindings.findChildViewById(rootView, id);
      if (downloadDoc == null) {
        break missingId;
      }

      // host is the root itself. This cast sits between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after barrier and download_doc were found.
      ConstraintLayout host = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BillingNotificationItemBinding((ConstraintLayout) rootView, barrier, downloadDoc,
          host, icon, title);
    }
    // For example, if the layout lacks only the title view, the first three checks pass and id is
    // R.id.title when the break happens, so the message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a notification layout under a LinearLayout root: two image views, two text views, a
 * RelativeLayout, a FrameLayout and a RecyclerView. bind finds seven children by id and fills an
 * eighth field, llVerticalNotifications, with the root itself. Both inflate paths reach bind after
 * optional attachment. A missing child stops binding with an exception that names its id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class NotificationVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNotificationsList;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImage;

  /**
   * The same object as rootView, also exposed as a public field so callers can reach it without
   * calling getRoot.
   */
  @NonNull
  public final LinearLayout llVerticalNotifications;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * This class attaches no adapter; the caller sets one after binding.
   */
  @NonNull
  public final RecyclerView rvNotificationsList;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNotificationsCount;

  private NotificationVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNotificationsList, @NonNull ImageView ivArrow,
      @NonNull ImageView ivImage, @NonNull LinearLayout llVerticalNotifications,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvNotificationsList,
      @NonNull TextView tvHeader, @NonNull TextView tvNotificationsCount) {
    this.rootView = rootView;
    this.flNotificationsList = flNotificationsList;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.llVerticalNotifications = llVerticalNotifications;
    this.rlHeader = rlHeader;
    this.rvNotificationsList = rvNotificationsList;
    this.tvHeader = tvHeader;
    this.tvNotificationsCount = tvNotificationsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and only the addView below attaches it. So a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.notification_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are eight fields but only seven lookups, because one field is the root itself.
    missingId: {
      id = R.id.fl_notifications_list;
      FrameLayout flNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationsList == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // This field is filled with rootView itself, not a looked-up child. There is nothing to
      // null-check, so it can never trigger the missing-id exception.
      LinearLayout llVerticalNotifications = (LinearLayout) rootView;

      // id was last set to iv_image, but the cast above never breaks. So a failure from here on
      // reports rl_header or a later id.
      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_notifications_list;
      RecyclerView rvNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationsList == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_notifications_count;
      TextView tvNotificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsCount == null) {
        break missingId;
      }

      // rootView is cast twice, here and for llVerticalNotifications, so both fields refer to the
      // same LinearLayout. If the root is some other type, the first cast fails with
      // ClassCastException, once both image lookups have succeeded.
      return new NotificationVerticalBinding((LinearLayout) rootView, flNotificationsList, ivArrow,
          ivImage, llVerticalNotifications, rlHeader, rvNotificationsList, tvHeader,
          tvNotificationsCount);
    }
    // This line is reached only through a break, so id is always one of the seven looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

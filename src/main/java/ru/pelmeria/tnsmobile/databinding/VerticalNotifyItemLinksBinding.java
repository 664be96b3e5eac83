/*
 * Binds the vertical_notify_item_links layout, whose root is a single TextView, so rootView and
 * tvNotifyLinks point to the same view. inflate creates it detached, optionally adds it to the
 * parent, then bind casts the root without any child lookups.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelmeria.tnsmobile.R;

public final class VerticalNotifyItemLinksBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotifyLinks;

  private VerticalNotifyItemLinksBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotifyLinks) {
    this.rootView = rootView;
    this.tvNotifyLinks = tvNotifyLinks;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalNotifyItemLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalNotifyItemLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.vertical_notify_item_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalNotifyItemLinksBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would touch rootView, so this check reports a null
    // argument by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the text view; a root of another type throws
    // ClassCastException.
    TextView tvNotifyLinks = (TextView) rootView;

    return new VerticalNotifyItemLinksBinding((TextView) rootView, tvNotifyLinks);
  }
}

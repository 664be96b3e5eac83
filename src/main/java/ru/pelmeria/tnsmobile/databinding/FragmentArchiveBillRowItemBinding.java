/*
 * Holds the archive bill row item layout: an icon text view and a value text view under a
 * LinearLayout root. Either inflate overload creates the views and hands the root to bind, which
 * can also be called directly on a row that already exists. bind resolves both children in a fixed
 * order and throws, naming the id, at the first one it cannot find.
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

public final class FragmentArchiveBillRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentArchiveBillRowItemIcon;

  @NonNull
  public final TextView fragmentArchiveBillRowItemValue;

  private FragmentArchiveBillRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentArchiveBillRowItemIcon,
      @NonNull TextView fragmentArchiveBillRowItemValue) {
    this.rootView = rootView;
    this.fragmentArchiveBillRowItemIcon = fragmentArchiveBillRowItemIcon;
    this.fragmentArchiveBillRowItemValue = fragmentArchiveBillRowItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBillRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBillRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters from that container
    // type. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_archive_bill_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBillRowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // The icon is checked first, so when both children are missing the error names the icon id,
      // not the value id.
      id = R.id.fragment_archive_bill_row_item_icon;
      TextView fragmentArchiveBillRowItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillRowItemIcon == null) {
        break missingId;
      }

      id = R.id.fragment_archive_bill_row_item_value;
      TextView fragmentArchiveBillRowItemValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillRowItemValue == null) {
        break missingId;
      }

      return new FragmentArchiveBillRowItemBinding((LinearLayout) rootView,
          fragmentArchiveBillRowItemIcon, fragmentArchiveBillRowItemValue);
    }
    // id still holds the value assigned just before the break, so the exception names the first
    // missing child by its full resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

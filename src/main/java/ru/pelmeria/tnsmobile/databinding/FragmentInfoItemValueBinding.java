/*
 * Binds the fragment_info_item_value layout: a RelativeLayout root with a value TextView, an icon
 * ImageView, a label TextView and an inner LinearLayout. inflate inflates the layout, attaches it
 * only on request, and always passes the root to bind. bind checks the four ids in order and stops
 * at the first that is missing, so a returned binding always has all four references set.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentInfoItemValueBinding implements ViewBinding {
  /**
   * The row's root. bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentInfoItemValue;

  @NonNull
  public final ImageView fragmentInfoItemValueIcon;

  @NonNull
  public final TextView fragmentInfoItemValueLabel;

  /**
   * A container found by id like the other children. It is a LinearLayout nested under the
   * RelativeLayout root.
   */
  @NonNull
  public final LinearLayout fragmentInfoItemValueLayout;

  /**
   * Only bind invokes this, once all four views are known to exist.
   */
  private FragmentInfoItemValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentInfoItemValue, @NonNull ImageView fragmentInfoItemValueIcon,
      @NonNull TextView fragmentInfoItemValueLabel,
      @NonNull LinearLayout fragmentInfoItemValueLayout) {
    this.rootView = rootView;
    this.fragmentInfoItemValue = fragmentInfoItemValue;
    this.fragmentInfoItemValueIcon = fragmentInfoItemValueIcon;
    this.fragmentInfoItemValueLabel = fragmentInfoItemValueLabel;
    this.fragmentInfoItemValueLayout = fragmentInfoItemValueLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the explicit addView handles attachment.
    View root = inflater.inflate(R.layout.fragment_info_item_value, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoItemValueBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // The order is value, icon, label, layout. If only the icon is missing, the first lookup
    // succeeds, id becomes the icon's id, and the break reports fragment_info_item_value_icon.
    missingId: {
      id = R.id.fragment_info_item_value;
      TextView fragmentInfoItemValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoItemValue == null) {
        break missingId;
      }

      id = R.id.fragment_info_item_value_icon;
      ImageView fragmentInfoItemValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoItemValueIcon == null) {
        break missingId;
      }

      id = R.id.fragment_info_item_value_label;
      TextView fragmentInfoItemValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoItemValueLabel == null) {
        break missingId;
      }

      id = R.id.fragment_info_item_value_layout;
      LinearLayout fragmentInfoItemValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoItemValueLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentInfoItemValueBinding((RelativeLayout) rootView, fragmentInfoItemValue,
          fragmentInfoItemValueIcon, fragmentInfoItemValueLabel, fragmentInfoItemValueLayout);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

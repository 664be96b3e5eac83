/*
 * Binds the fragment_themed_tickets_theme_item layout to typed fields. The layout has a
 * RelativeLayout root with an arrow ImageView and a TextView. inflate creates the row and calls
 * bind. bind looks up the arrow, then the text, and returns a holder with both, or throws naming
 * the first one not found. Each instance owns references into exactly one inflated tree.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentThemedTicketsThemeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentThemedTicketsThemeItemArrow;

  @NonNull
  public final TextView fragmentThemedTicketsThemeItemText;

  /**
   * Only bind calls this, after both children were found.
   */
  private FragmentThemedTicketsThemeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentThemedTicketsThemeItemArrow,
      @NonNull TextView fragmentThemedTicketsThemeItemText) {
    this.rootView = rootView;
    this.fragmentThemedTicketsThemeItemArrow = fragmentThemedTicketsThemeItemArrow;
    this.fragmentThemedTicketsThemeItemText = fragmentThemedTicketsThemeItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemedTicketsThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemedTicketsThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding it. Attaching is left to the caller, for example a container that adds the
    // row itself. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_themed_tickets_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemedTicketsThemeItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id naming the missing view. The arrow is checked
    // first, so if both views are gone the arrow is reported.
    missingId: {
      id = R.id.fragment_themed_tickets_theme_item_arrow;
      ImageView fragmentThemedTicketsThemeItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThemedTicketsThemeItemArrow == null) {
        break missingId;
      }

      id = R.id.fragment_themed_tickets_theme_item_text;
      TextView fragmentThemedTicketsThemeItemText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThemedTicketsThemeItemText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentThemedTicketsThemeItemBinding((RelativeLayout) rootView,
          fragmentThemedTicketsThemeItemArrow, fragmentThemedTicketsThemeItemText);
    }
    // getResourceName turns the failing id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

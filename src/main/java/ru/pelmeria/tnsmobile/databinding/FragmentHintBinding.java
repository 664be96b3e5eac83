/*
 * Connects the fragment_hint layout to typed fields: a ViewPager with a PageIndicatorView from the
 * com.rd library, close and next buttons, a bottom toolbox, a footer with its text, and an info
 * image, all under a RelativeLayout root. inflate creates the tree, and bind resolves the eight
 * views by id one after another, building the binding only when all are present. The binding only
 * holds references and sets no listeners or adapters on them.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import ru.pelmeria.tnsmobile.R;

public final class FragmentHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentHintBottomToolbox;

  @NonNull
  public final Button fragmentHintButtonClose;

  @NonNull
  public final Button fragmentHintButtonNext;

  @NonNull
  public final RelativeLayout fragmentHintFooter;

  @NonNull
  public final TextView fragmentHintFooterText;

  @NonNull
  public final ImageView fragmentHintIcInfoGreen;

  @NonNull
  public final PageIndicatorView fragmentHintPageIndicator;

  @NonNull
  public final ViewPager fragmentHintPager;

  /**
   * Private and called only from bind, once all eight lookups have returned non-null views.
   */
  private FragmentHintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentHintBottomToolbox, @NonNull Button fragmentHintButtonClose,
      @NonNull Button fragmentHintButtonNext, @NonNull RelativeLayout fragmentHintFooter,
      @NonNull TextView fragmentHintFooterText, @NonNull ImageView fragmentHintIcInfoGreen,
      @NonNull PageIndicatorView fragmentHintPageIndicator, @NonNull ViewPager fragmentHintPager) {
    this.rootView = rootView;
    this.fragmentHintBottomToolbox = fragmentHintBottomToolbox;
    this.fragmentHintButtonClose = fragmentHintButtonClose;
    this.fragmentHintButtonNext = fragmentHintButtonNext;
    this.fragmentHintFooter = fragmentHintFooter;
    this.fragmentHintFooterText = fragmentHintFooterText;
    this.fragmentHintIcInfoGreen = fragmentHintIcInfoGreen;
    this.fragmentHintPageIndicator = fragmentHintPageIndicator;
    this.fragmentHintPager = fragmentHintPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root then lacks layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hint, parent, false);
    // A null parent with attachToParent true throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The eight lookups run from toolbox to pager in this order; for a layout missing both the
    // footer text and the pager, the error names the footer text, since it is checked first.
    missingId: {
      id = R.id.fragment_hint_bottom_toolbox;
      RelativeLayout fragmentHintBottomToolbox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintBottomToolbox == null) {
        break missingId;
      }

      id = R.id.fragment_hint_button_close;
      Button fragmentHintButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintButtonClose == null) {
        break missingId;
      }

      id = R.id.fragment_hint_button_next;
      Button fragmentHintButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment_hint_footer;
      RelativeLayout fragmentHintFooter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintFooter == null) {
        break missingId;
      }

      id = R.id.fragment_hint_footer_text;
      TextView fragmentHintFooterText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintFooterText == null) {
        break missingId;
      }

      id = R.id.fragment_hint_ic_info_green;
      ImageView fragmentHintIcInfoGreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintIcInfoGreen == null) {
        break missingId;
      }

      id = R.id.fragment_hint_page_indicator;
      // The lookup's generic return is assigned to PageIndicatorView, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      PageIndicatorView fragmentHintPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintPageIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_hint_pager;
      ViewPager fragmentHintPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHintPager == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root class fails here with ClassCastException
      // after all lookups have passed.
      return new FragmentHintBinding((RelativeLayout) rootView, fragmentHintBottomToolbox,
          fragmentHintButtonClose, fragmentHintButtonNext, fragmentHintFooter, fragmentHintFooterText,
          fragmentHintIcInfoGreen, fragmentHintPageIndicator, fragmentHintPager);
    }
    // Resolves the first missing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

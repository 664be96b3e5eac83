/*
 * Binds the banners_horizontal layout. inflate creates the tree from a LinearLayout root,
 * optionally adds it to a parent, and passes it to bind. bind pulls out a ViewPager2 and a
 * PageIndicatorView from under that root. The root is exposed twice, through getRoot and through
 * llBannersLayout, which refer to the same view.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import ru.pelmeria.tnsmobile.R;

public final class BannersHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBannersLayout;

  @NonNull
  public final PageIndicatorView pivIndicator;

  @NonNull
  public final ViewPager2 vpBannersList;

  private BannersHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBannersLayout, @NonNull PageIndicatorView pivIndicator,
      @NonNull ViewPager2 vpBannersList) {
    this.rootView = rootView;
    this.llBannersLayout = llBannersLayout;
    this.pivIndicator = pivIndicator;
    this.vpBannersList = vpBannersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannersHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannersHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banners_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannersHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llBannersLayout is the root itself, taken by a cast rather than a lookup because
      // findChildViewById searches below the root. A root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout llBannersLayout = (LinearLayout) rootView;
      id = R.id.pivIndicator;
      // findChildViewById is generic, so if the view under this ID is not a PageIndicatorView the
      // assignment throws ClassCastException rather than the missing-view exception.
      PageIndicatorView pivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pivIndicator == null) {
        break missingId;
      }

      id = R.id.vpBannersList;
      ViewPager2 vpBannersList = ViewBindings.findChildViewById(rootView, id);
      if (vpBannersList == null) {
        break missingId;
      }

      return new BannersHorizontalBinding((LinearLayout) rootView, llBannersLayout, pivIndicator,
          vpBannersList);
    }
    // Reached only through a break; id then names whichever of the two IDs was not found, with
    // pivIndicator checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

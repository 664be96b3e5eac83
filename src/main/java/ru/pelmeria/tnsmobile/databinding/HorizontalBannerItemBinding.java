/*
 * Binds the horizontal_banner_item layout, whose root is a CardView holding an image, a
 * LinearLayout and a body text. Inflating or binding both go through bind, which finds the three
 * children by id and then uses the root itself for the card field. A missing child ends in a
 * NullPointerException naming its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class HorizontalBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvBody;

  /**
   * The same object as rootView: bind fills both fields with the cast root, so no separate lookup
   * exists for it.
   */
  @NonNull
  public final CardView vpBannerCardView;

  private HorizontalBannerItemBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBanner, @NonNull TextView tvBody,
      @NonNull CardView vpBannerCardView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llBanner = llBanner;
    this.tvBody = tvBody;
    this.vpBannerCardView = vpBannerCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned, and adds it to parent only
    // on request. That requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.horizontal_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, and the checks run image, banner layout,
    // body text.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup can fail here, though a non-CardView root would
      // throw a ClassCastException.
      CardView vpBannerCardView = (CardView) rootView;

      return new HorizontalBannerItemBinding((CardView) rootView, ivImage, llBanner, tvBody,
          vpBannerCardView);
    }
    // Only reachable by a break, because success returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

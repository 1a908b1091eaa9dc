/*
 * Gives typed access to a card with an image, a title and a description, where the card itself is
 * the layout root. inflate creates it from R.layout.item_news_pager, and bind resolves
 * descriptionTv, imageIv and titleTv in order. The first missing id is reported by resource name
 * in a NullPointerException.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixvadex.moph.R;

/**
 * Binds item_news_pager: one page of the home news pager.
 */
public final class ItemNewsPagerBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so callers can style the card through getRoot without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView titleTv;

  private ItemNewsPagerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView descriptionTv,
      @NonNull ImageView imageIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * ViewPager2 rejects pages that do not fill it, and the root's XML sizes apply only when a
   * parent is passed here with attachToParent false.
   */
  @NonNull
  public static ItemNewsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved first, so it is the one reported if several views are missing.
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new ItemNewsPagerBinding((MaterialCardView) rootView,
          descriptionTv,
          imageIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

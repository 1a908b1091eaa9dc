/*
 * Gives typed access to the four views of activity_news_details inside a NestedScrollView root.
 * The inflate overloads build the tree and hand its root to bind, which finds each child by id and
 * throws on the first missing one. An instance therefore always holds all four, and getRoot
 * returns the scroll container typed as such.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binds activity_news_details: image, date, title and description of one article.
 */
public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView titleTv;

  /**
   * dateTv, descriptionTv and titleTv share the TextView type, so a swapped argument would still
   * compile. The order must match the call at the end of bind.
   */
  private ActivityNewsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView dateTv,
      @NonNull TextView descriptionTv,
      @NonNull ImageView imageIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only drives layout params. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the message after a break names the missing view. For
    // example, with descriptionTv absent, imageIv and titleTv are never searched.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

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

      return new ActivityNewsDetailsBinding((NestedScrollView) rootView,
          dateTv,
          descriptionTv,
          imageIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_news views: a MaterialCardView, an ImageView, date and title
 * TextViews, and a RecyclerView. Either inflate overload builds the tree and passes the root to
 * bind. bind checks for all five children before building an instance, so the final fields are
 * never null. getRoot returns the LinearLayout root.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixvadex.moph.R;

/**
 * Binds activity_news: the header card of the first item and the list of the others.
 */
public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final MaterialCardView firstItemMCV;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final RecyclerView newsRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, once every view has been found. dateTv and titleTv are both TextViews,
   * so their order here must match bind's call.
   */
  private ActivityNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTv,
      @NonNull MaterialCardView firstItemMCV,
      @NonNull ImageView imageIv,
      @NonNull RecyclerView newsRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.firstItemMCV = firstItemMCV;
    this.imageIv = imageIv;
    this.newsRv = newsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached by the explicit addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, dateTv first, and id holds the view being searched. A break
    // therefore reports the first absent one, for example titleTv when only titleTv is missing.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.firstItemMCV;
      MaterialCardView firstItemMCV = ViewBindings.findChildViewById(rootView, id);
      if (firstItemMCV == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.newsRv;
      RecyclerView newsRv = ViewBindings.findChildViewById(rootView, id);
      if (newsRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityNewsBinding((LinearLayout) rootView,
          dateTv,
          firstItemMCV,
          imageIv,
          newsRv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

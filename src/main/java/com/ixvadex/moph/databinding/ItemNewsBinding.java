/*
 * Gives typed access to a news row: date and title text views plus an image under a LinearLayout
 * root. inflate creates it from R.layout.item_news, and bind resolves dateTv, imageIv and titleTv
 * in that order, throwing a NullPointerException for the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binds item_news: one row of the news list.
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  /**
   * Holds whatever the caller loads into it; a reused row still shows its previous image until
   * that is replaced.
   */
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView titleTv;

  private ItemNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTv,
      @NonNull ImageView imageIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets this return the row itself; passing the list as parent lets
    // the row's XML sizes apply.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The view with this id must be an ImageView or a subclass, or the assignment throws
      // ClassCastException.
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

      // The root must be a LinearLayout; the cast comes only after all three lookups succeed.
      return new ItemNewsBinding((LinearLayout) rootView,
          dateTv,
          imageIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

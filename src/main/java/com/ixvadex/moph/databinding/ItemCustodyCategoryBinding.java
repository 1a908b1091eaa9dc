/*
 * Binds a category card: a MaterialCardView root with an arrow image, an icon image, three score
 * TextViews and a LinearLayout. The inflate overloads inflate the item_custody_category layout and
 * pass its root to bind. bind checks all six views in alphabetical ID order and returns the holder
 * only when every one is present. The first absent view ends the checks and is named in the thrown
 * NullPointerException.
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

import com.google.android.material.card.MaterialCardView;
import com.ixvadex.moph.R;

public final class ItemCustodyCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * All six view fields are public and final: set once by the constructor and read directly by
   * callers.
   */
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView maxScoreTv;

  @NonNull
  public final TextView minScoreTv;

  @NonNull
  public final TextView noScoreTv;

  @NonNull
  public final LinearLayout scoreLl;

  private ItemCustodyCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowIv, @NonNull ImageView iconIv, @NonNull TextView maxScoreTv,
      @NonNull TextView minScoreTv, @NonNull TextView noScoreTv, @NonNull LinearLayout scoreLl) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.maxScoreTv = maxScoreTv;
    this.minScoreTv = minScoreTv;
    this.noScoreTv = noScoreTv;
    this.scoreLl = scoreLl;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustodyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the card is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustodyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is always the card and not the parent; the cast in bind
    // relies on that.
    View root = inflater.inflate(R.layout.item_custody_category, parent, false);
    // With attachToParent true, the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustodyCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Suppose maxScoreTv and scoreLl were both missing. arrowIv and iconIv pass, the break fires
      // at maxScoreTv, and the message names maxScoreTv, while scoreLl is never checked.
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.maxScoreTv;
      TextView maxScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (maxScoreTv == null) {
        break missingId;
      }

      id = R.id.minScoreTv;
      TextView minScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (minScoreTv == null) {
        break missingId;
      }

      id = R.id.noScoreTv;
      TextView noScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noScoreTv == null) {
        break missingId;
      }

      id = R.id.scoreLl;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views; the root must also be a
      // MaterialCardView for the cast.
      return new ItemCustodyCategoryBinding((MaterialCardView) rootView, arrowIv, iconIv,
          maxScoreTv, minScoreTv, noScoreTv, scoreLl);
    }
    // id still holds the ID of the failed lookup, so getResourceName yields its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

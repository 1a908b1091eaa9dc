/*
 * Binds a card-style item: a MaterialCardView root holding an icon image and a text label.
 * Inflation through either overload, or an existing view, reaches bind. bind looks up iconIv and
 * then textTv, and builds the holder only when both exist; otherwise it throws with the missing
 * view's resource name.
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

public final class ItemCustodyBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives callers card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView textTv;

  private ItemCustodyBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconIv,
      @NonNull TextView textTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the card has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the card itself; attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.item_custody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iconIv is absent, textTv is never looked up and the message names iconIv.
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.textTv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // bind needs a view whose root is a MaterialCardView; any other root class fails this cast.
      return new ItemCustodyBinding((MaterialCardView) rootView, iconIv, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

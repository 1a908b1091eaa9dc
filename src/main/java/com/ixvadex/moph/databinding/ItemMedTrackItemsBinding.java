/*
 * Gives typed access to a row with two text views and a divider under a LinearLayout root. inflate
 * creates it from R.layout.item_med_track_items, and bind resolves countTv, dividerMD and titleTv
 * in order, throwing on the first absent one.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

/**
 * Binds item_med_track_items: one dispensed drug and its quantity.
 */
public final class ItemMedTrackItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  /**
   * Held as a MaterialDivider, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialDivider dividerMD;

  @NonNull
  public final TextView titleTv;

  private ItemMedTrackItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv, @NonNull MaterialDivider dividerMD, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.dividerMD = dividerMD;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedTrackItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedTrackItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; with attachToParent true it also
    // receives the row through addView.
    View root = inflater.inflate(R.layout.item_med_track_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedTrackItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved first: if a layout lacked both countTv and titleTv, the message would name
      // countTv.
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.dividerMD;
      MaterialDivider dividerMD = ViewBindings.findChildViewById(rootView, id);
      if (dividerMD == null) {
        break missingId;
      }

      // Uses the same titleTv id name as other rows, but the search stays inside this rootView.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMedTrackItemsBinding((LinearLayout) rootView, countTv, dividerMD, titleTv);
    }
    // Builds the message from the id left by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a hospital list row: two text views under a ConstraintLayout root. inflate
 * creates the row from R.layout.item_hospital, and bind resolves kiloMeterTv, then titleTv,
 * throwing for the first that is missing.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binding for item_hospital: one list row with a name and its distance.
 */
public final class ItemHospitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView kiloMeterTv;

  @NonNull
  public final TextView titleTv;

  private ItemHospitalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView kiloMeterTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.kiloMeterTv = kiloMeterTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a RecyclerView row, pass the list as parent with attachToParent false: RecyclerView adds
   * item views itself, and the parent lets the row's XML layout sizes apply.
   */
  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHospitalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing the message names kiloMeterTv.
      id = R.id.kiloMeterTv;
      TextView kiloMeterTv = ViewBindings.findChildViewById(rootView, id);
      if (kiloMeterTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new ItemHospitalBinding((ConstraintLayout) rootView, kiloMeterTv, titleTv);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

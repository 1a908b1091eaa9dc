/*
 * Gives typed access to a row that holds a title, a divider and a nested RecyclerView under a
 * LinearLayout root. inflate creates it from R.layout.item_med_track_container, and bind resolves
 * drugsListRv, titleTv and topMD in that order. The first one missing is reported by resource name
 * in a NullPointerException; otherwise the private constructor stores all three.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

/**
 * Binds item_med_track_container: one dispensing date with its drugs.
 */
public final class ItemMedTrackContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested list inside each row; it shows nothing until the caller gives it an adapter, and a
   * recycled row keeps whatever adapter it had before.
   */
  @NonNull
  public final RecyclerView drugsListRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final MaterialDivider topMD;

  private ItemMedTrackContainerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView drugsListRv, @NonNull TextView titleTv, @NonNull MaterialDivider topMD) {
    this.rootView = rootView;
    this.drugsListRv = drugsListRv;
    this.titleTv = titleTv;
    this.topMD = topMD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedTrackContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedTrackContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row itself; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.item_med_track_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedTrackContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drugsListRv;
      RecyclerView drugsListRv = ViewBindings.findChildViewById(rootView, id);
      if (drugsListRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Looked up last, so it is named in the error only if the list and the title were both
      // found.
      id = R.id.topMD;
      MaterialDivider topMD = ViewBindings.findChildViewById(rootView, id);
      if (topMD == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new ItemMedTrackContainerBinding((LinearLayout) rootView, drugsListRv, titleTv, topMD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

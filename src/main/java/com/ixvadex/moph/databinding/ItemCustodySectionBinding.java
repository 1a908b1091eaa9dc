/*
 * Binds a section row: a ConstraintLayout root holding an arrow image, an inner ConstraintLayout,
 * and title and content TextViews. Inflating through either overload, or binding an existing view,
 * both go through bind. bind requires arrowIv, containerCl, contentTv and titleTv in that order
 * and throws a NullPointerException naming the first one not found. The resulting holder's fields
 * are final, so a new binding is needed for a different view.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ItemCustodySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * This inner ConstraintLayout is separate from the root ConstraintLayout; the root is reachable
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private ItemCustodySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull ConstraintLayout containerCl,
      @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.containerCl = containerCl;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustodySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustodySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's root view rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.item_custody_section, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustodySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which ID is reported: with arrowIv and titleTv both missing, the
      // message names arrowIv.
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.containerCl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires the given view to be a ConstraintLayout; any other class fails this cast.
      return new ItemCustodySectionBinding((ConstraintLayout) rootView, arrowIv, containerCl,
          contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

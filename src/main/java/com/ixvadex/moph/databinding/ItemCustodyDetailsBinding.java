/*
 * Binds a details row: a ConstraintLayout root containing a LinearLayout, a MaterialDivider and a
 * name/value pair of TextViews. Both inflate overloads produce the root and pass it to bind. bind
 * requires dataLl, healthFacilityTypeMd, nameTv and valueTv in that order, and constructs the
 * holder once all four resolve. A missing view raises a NullPointerException carrying its resource
 * name.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

public final class ItemCustodyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dataLl;

  /**
   * Even the divider is required: bind fails if the layout has no view with this ID.
   */
  @NonNull
  public final MaterialDivider healthFacilityTypeMd;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView valueTv;

  private ItemCustodyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dataLl, @NonNull MaterialDivider healthFacilityTypeMd,
      @NonNull TextView nameTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.dataLl = dataLl;
    this.healthFacilityTypeMd = healthFacilityTypeMd;
    this.nameTv = nameTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row has no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot false keeps the returned view
    // as the row's own root.
    View root = inflater.inflate(R.layout.item_custody_details, parent, false);
    // attachToParent true requires a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustodyDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataLl;
      LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
      if (dataLl == null) {
        break missingId;
      }

      // Checked second: a layout that has dataLl but lacks this divider is reported as missing
      // healthFacilityTypeMd, and nameTv and valueTv are not looked up.
      id = R.id.healthFacilityTypeMd;
      MaterialDivider healthFacilityTypeMd = ViewBindings.findChildViewById(rootView, id);
      if (healthFacilityTypeMd == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The given view must be a ConstraintLayout for the cast to succeed.
      return new ItemCustodyDetailsBinding((ConstraintLayout) rootView, dataLl,
          healthFacilityTypeMd, nameTv, valueTv);
    }
    // Converts the numeric ID left by the failed step into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a guide list row, a single text view in a LinearLayout root. inflate
 * builds it from R.layout.item_ministry_guide, and bind returns the binding or throws a
 * NullPointerException naming the missing id.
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

import com.ixvadex.moph.R;

/**
 * Binds item_ministry_guide: one department row.
 */
public final class ItemMinistryGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after titleTv was found.
   */
  private ItemMinistryGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinistryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinistryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's root rather than the parent, since attachToRoot is false.
    View root = inflater.inflate(R.layout.item_ministry_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; RecyclerView adapters keep attachToParent false because the
      // list adds rows itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinistryGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemMinistryGuideBinding((LinearLayout) rootView,
          titleTv);
    }
    // id can only be R.id.titleTv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

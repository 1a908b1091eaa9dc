/*
 * Binds a list-item layout: a ConstraintLayout root holding a title TextView and a nested
 * RecyclerView. Either inflate overload builds the view tree and delegates to bind; callers with
 * an existing view can call bind directly. bind requires itemsRv and then titleTv, and stops with
 * a NullPointerException naming the first absent one.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ItemAdvancedDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This list sits inside the item; nothing here sets its adapter or layout manager, so the caller
   * must.
   */
  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final TextView titleTv;

  private ItemAdvancedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.itemsRv = itemsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvancedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvancedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root; that root is
    // what bind must receive.
    View root = inflater.inflate(R.layout.item_advanced_details, parent, false);
    // A null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvancedDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked as itemsRv, then titleTv. If both are missing, only itemsRv is reported.
      id = R.id.itemsRv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemAdvancedDetailsBinding((ConstraintLayout) rootView, itemsRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

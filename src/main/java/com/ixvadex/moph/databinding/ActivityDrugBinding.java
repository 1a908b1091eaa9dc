/*
 * Gives typed access to the activity_drug views so callers avoid repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind, which finds every required child by id
 * and stops at the first one missing. The resulting instance holds only final references, and
 * getRoot returns the LinearLayout at the top.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

/**
 * Binds activity_drug: the search field, the scanner icon and the drug list.
 */
public final class ActivityDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView drugRv;

  @NonNull
  public final ImageView scannerIv;

  @NonNull
  public final TextInputLayout searchTil;

  /**
   * Private, so instances only come from bind, after all three children were found.
   */
  private ActivityDrugBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView drugRv, @NonNull ImageView scannerIv, @NonNull TextInputLayout searchTil) {
    this.rootView = rootView;
    this.drugRv = drugRv;
    this.scannerIv = scannerIv;
    this.searchTil = searchTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attaching stays false.
    // The addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example,
    // with drugRv found and scannerIv absent, the message names scannerIv and searchTil is never
    // searched.
    missingId: {
      id = R.id.drugRv;
      RecyclerView drugRv = ViewBindings.findChildViewById(rootView, id);
      if (drugRv == null) {
        break missingId;
      }

      id = R.id.scannerIv;
      ImageView scannerIv = ViewBindings.findChildViewById(rootView, id);
      if (scannerIv == null) {
        break missingId;
      }

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given is not a LinearLayout.
      return new ActivityDrugBinding((LinearLayout) rootView, drugRv, scannerIv, searchTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

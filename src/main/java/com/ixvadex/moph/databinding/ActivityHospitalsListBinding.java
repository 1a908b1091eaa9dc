/*
 * Inflates the activity_hospitals_list layout and resolves three child views from it into public
 * final fields, with both inflate overloads ending in bind. bind looks the views up in a fixed
 * order and constructs the object only when all three exist, so a returned instance never holds a
 * null field.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityHospitalsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hospitalsRV;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final TextInputLayout searchTil;

  private ActivityHospitalsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hospitalsRV, @NonNull TextInputEditText searchText,
      @NonNull TextInputLayout searchTil) {
    this.rootView = rootView;
    this.hospitalsRV = hospitalsRV;
    this.searchText = searchText;
    this.searchTil = searchTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent but passing false keeps layout params from parent while making inflate
    // return the layout root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.activity_hospitals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If hospitalsRV and searchText are found but searchTil is not, id still equals R.id.searchTil
    // at the break, and that name appears in the exception message.
    missingId: {
      id = R.id.hospitalsRV;
      RecyclerView hospitalsRV = ViewBindings.findChildViewById(rootView, id);
      if (hospitalsRV == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // three lookups have passed.
      return new ActivityHospitalsListBinding((ConstraintLayout) rootView, hospitalsRV, searchText,
          searchTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

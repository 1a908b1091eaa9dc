/*
 * Binds eleven required child views of the activity_hospitals layout to final typed fields, among
 * them the FrameLayout mapFL, a MaterialCardView, a TextInputLayout and a TextInputEditText.
 * inflate hands the inflated root to bind, which finds each id in field order. bind throws a
 * NullPointerException naming the first absent id, and otherwise builds the instance around the
 * root ConstraintLayout.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityHospitalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null because bind returns an instance only after every lookup is non-null.
   */
  @NonNull
  public final ConstraintLayout detailsContainerCl;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final MaterialDivider dividerMD;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final FrameLayout mapFL;

  @NonNull
  public final MaterialCardView menuMCV;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextInputLayout searchTil;

  @NonNull
  public final TextView typeTv;

  /**
   * usernameText is looked up by its own id, independently of searchTil; bind does not check that
   * it sits inside searchTil.
   */
  @NonNull
  public final TextInputEditText usernameText;

  /**
   * Private and positional, with five TextView arguments among the others, so the order must match
   * the call in bind.
   */
  private ActivityHospitalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsContainerCl, @NonNull TextView disclaimerTv,
      @NonNull MaterialDivider dividerMD, @NonNull TextView locationTv, @NonNull FrameLayout mapFL,
      @NonNull MaterialCardView menuMCV, @NonNull TextView nameTv,
      @NonNull TextView phoneNumberTv, @NonNull TextInputLayout searchTil, @NonNull TextView typeTv,
      @NonNull TextInputEditText usernameText) {
    this.rootView = rootView;
    this.detailsContainerCl = detailsContainerCl;
    this.disclaimerTv = disclaimerTv;
    this.dividerMD = dividerMD;
    this.locationTv = locationTv;
    this.mapFL = mapFL;
    this.menuMCV = menuMCV;
    this.nameTv = nameTv;
    this.phoneNumberTv = phoneNumberTv;
    this.searchTil = searchTil;
    this.typeTv = typeTv;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true here needs a non-null parent for addView. Inflating with attachToRoot false keeps
   * bind receiving the root rather than parent.
   */
  @NonNull
  public static ActivityHospitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hospitals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id set to the failing view. For example, if only usernameText
    // is absent, all ten earlier lookups succeed and the message names usernameText's id.
    missingId: {
      id = R.id.detailsContainerCl;
      ConstraintLayout detailsContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainerCl == null) {
        break missingId;
      }

      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.dividerMD;
      MaterialDivider dividerMD = ViewBindings.findChildViewById(rootView, id);
      if (dividerMD == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.mapFL;
      FrameLayout mapFL = ViewBindings.findChildViewById(rootView, id);
      if (mapFL == null) {
        break missingId;
      }

      id = R.id.menuMCV;
      MaterialCardView menuMCV = ViewBindings.findChildViewById(rootView, id);
      if (menuMCV == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextInputEditText usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Constructed only after all eleven lookups succeed; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityHospitalsBinding((ConstraintLayout) rootView, detailsContainerCl,
          disclaimerTv, dividerMD, locationTv, mapFL, menuMCV, nameTv, phoneNumberTv, searchTil,
          typeTv, usernameText);
    }
    // getResourceName gives the id's package:type/entry name for the message, so a missing view is
    // identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

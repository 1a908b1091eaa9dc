/*
 * Gives typed access to the custody map screen: a FrameLayout map container, a search
 * TextInputLayout with a TextInputEditText, a menu card, a details ConstraintLayout, name, type,
 * location and phone number TextViews, a divider, a scores RecyclerView and a disclaimer, all
 * under a ConstraintLayout root. inflate creates the view tree and hands its root to bind, which
 * looks up all twelve children by id and constructs the binding only if each is found. A missing
 * view ends binding with a NullPointerException naming that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityCustodyMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RecyclerView scoresRv;

  @NonNull
  public final TextInputLayout searchTil;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final TextInputEditText usernameText;

  /**
   * Private, so bindings come only from bind, where every argument has already been found
   * non-null.
   */
  private ActivityCustodyMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsContainerCl, @NonNull TextView disclaimerTv,
      @NonNull MaterialDivider dividerMD, @NonNull TextView locationTv, @NonNull FrameLayout mapFL,
      @NonNull MaterialCardView menuMCV, @NonNull TextView nameTv, @NonNull TextView phoneNumberTv,
      @NonNull RecyclerView scoresRv, @NonNull TextInputLayout searchTil, @NonNull TextView typeTv,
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
    this.scoresRv = scoresRv;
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
  public static ActivityCustodyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no container and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustodyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this step; when attachToParent is true the
    // root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custody_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustodyMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first null: id is set before each search, so
    // after a break it holds the missing view's id. With mapFL and usernameText both absent, the
    // first four lookups succeed and the error names mapFL.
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

      id = R.id.scoresRv;
      RecyclerView scoresRv = ViewBindings.findChildViewById(rootView, id);
      if (scoresRv == null) {
        break missingId;
      }

      // searchTil and usernameText are found separately from the root, so each id must exist in
      // the layout on its own.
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

      // The cast requires the layout's root element to be a ConstraintLayout; the twelve found
      // views go to the private constructor in field order.
      return new ActivityCustodyMapBinding((ConstraintLayout) rootView, detailsContainerCl,
          disclaimerTv, dividerMD, locationTv, mapFL, menuMCV, nameTv, phoneNumberTv, scoresRv,
          searchTil, typeTv, usernameText);
    }
    // Only reachable after a break; getResourceName yields a name like package:id/mapFL, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

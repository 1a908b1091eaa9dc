/*
 * Inflates the activity_hospitals_filter layout and resolves thirteen child views from its root
 * into public final fields, so callers reach each widget without doing their own lookups. Both
 * inflate overloads end in bind, which can also be called directly on a view tree inflated
 * elsewhere. bind looks every view up in a fixed order and calls the private constructor only
 * after all of them are found. A root that is not a NestedScrollView, or a tree lacking any of the
 * ids, makes bind throw rather than return a partly filled object.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityHospitalsFilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot, which narrows the ViewBinding return
   * type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText fromText;

  @NonNull
  public final TextInputLayout fromTil;

  @NonNull
  public final ImageView governorateArrowIv;

  @NonNull
  public final LinearLayout governorateLl;

  @NonNull
  public final RecyclerView governorateRv;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView removeFieldsTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextInputEditText toText;

  @NonNull
  public final TextInputLayout toTil;

  @NonNull
  public final ImageView typesArrowIv;

  @NonNull
  public final LinearLayout typesLl;

  @NonNull
  public final RecyclerView typesRv;

  /**
   * Private so that bind is the only way to build an instance; it stores views that bind has
   * already checked against null and looks nothing up itself.
   */
  private ActivityHospitalsFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText fromText, @NonNull TextInputLayout fromTil,
      @NonNull ImageView governorateArrowIv, @NonNull LinearLayout governorateLl,
      @NonNull RecyclerView governorateRv, @NonNull MaterialButton okBtn,
      @NonNull TextView removeFieldsTv, @NonNull TextView titleTv,
      @NonNull TextInputEditText toText, @NonNull TextInputLayout toTil,
      @NonNull ImageView typesArrowIv, @NonNull LinearLayout typesLl,
      @NonNull RecyclerView typesRv) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.fromTil = fromTil;
    this.governorateArrowIv = governorateArrowIv;
    this.governorateLl = governorateLl;
    this.governorateRv = governorateRv;
    this.okBtn = okBtn;
    this.removeFieldsTv = removeFieldsTv;
    this.titleTv = titleTv;
    this.toText = toText;
    this.toTil = toTil;
    this.typesArrowIv = typesArrowIv;
    this.typesLl = typesLl;
    this.typesRv = typesRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, nothing is added to a container, and the caller must place
    // getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent, while inflate
    // still returns the layout root rather than parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_hospitals_filter, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalsFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed; if the first
    // twelve lookups succeed and typesRv is absent, id equals R.id.typesRv when control reaches
    // the throw.
    missingId: {
      id = R.id.fromText;
      TextInputEditText fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.fromTil;
      TextInputLayout fromTil = ViewBindings.findChildViewById(rootView, id);
      if (fromTil == null) {
        break missingId;
      }

      id = R.id.governorateArrowIv;
      ImageView governorateArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (governorateArrowIv == null) {
        break missingId;
      }

      id = R.id.governorateLl;
      LinearLayout governorateLl = ViewBindings.findChildViewById(rootView, id);
      if (governorateLl == null) {
        break missingId;
      }

      id = R.id.governorateRv;
      RecyclerView governorateRv = ViewBindings.findChildViewById(rootView, id);
      if (governorateRv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.removeFieldsTv;
      TextView removeFieldsTv = ViewBindings.findChildViewById(rootView, id);
      if (removeFieldsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toText;
      TextInputEditText toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.toTil;
      TextInputLayout toTil = ViewBindings.findChildViewById(rootView, id);
      if (toTil == null) {
        break missingId;
      }

      id = R.id.typesArrowIv;
      ImageView typesArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (typesArrowIv == null) {
        break missingId;
      }

      id = R.id.typesLl;
      LinearLayout typesLl = ViewBindings.findChildViewById(rootView, id);
      if (typesLl == null) {
        break missingId;
      }

      id = R.id.typesRv;
      RecyclerView typesRv = ViewBindings.findChildViewById(rootView, id);
      if (typesRv == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups found a view; the cast throws ClassCastException if
      // the root itself is not a NestedScrollView.
      return new ActivityHospitalsFilterBinding((NestedScrollView) rootView, fromText, fromTil,
          governorateArrowIv, governorateLl, governorateRv, okBtn, removeFieldsTv, titleTv, toText,
          toTil, typesArrowIv, typesLl, typesRv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

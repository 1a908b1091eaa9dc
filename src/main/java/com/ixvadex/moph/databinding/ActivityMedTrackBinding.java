/*
 * Inflates the activity_med_track layout, whose root must be a LinearLayout, and binds six child
 * views into public final fields. Both inflate overloads funnel into bind, which checks the ids
 * one by one in a fixed order. It calls the private constructor only after all six views are
 * found, and otherwise throws.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityMedTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final LinearLayout healthIdNumberLl;

  @NonNull
  public final TextInputLayout healthIdNumberTil;

  @NonNull
  public final LinearLayout idNumberLl;

  @NonNull
  public final TextInputLayout idNumberTil;

  /**
   * Only bind calls this, so every field it stores has already been checked against null.
   */
  private ActivityMedTrackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull TextView disclaimerTv,
      @NonNull LinearLayout healthIdNumberLl, @NonNull TextInputLayout healthIdNumberTil,
      @NonNull LinearLayout idNumberLl, @NonNull TextInputLayout idNumberTil) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.disclaimerTv = disclaimerTv;
    this.healthIdNumberLl = healthIdNumberLl;
    this.healthIdNumberTil = healthIdNumberTil;
    this.idNumberLl = idNumberLl;
    this.idNumberTil = idNumberTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root get layout params suited to parent, but
    // makes inflate return the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_med_track, parent, false);
    // parent is declared nullable, yet with attachToParent true it is dereferenced here, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedTrackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With continueBtn, disclaimerTv and healthIdNumberLl present but healthIdNumberTil absent, id
    // equals R.id.healthIdNumberTil at the break, and the last two lookups never run.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.healthIdNumberLl;
      LinearLayout healthIdNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (healthIdNumberLl == null) {
        break missingId;
      }

      id = R.id.healthIdNumberTil;
      TextInputLayout healthIdNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (healthIdNumberTil == null) {
        break missingId;
      }

      id = R.id.idNumberLl;
      LinearLayout idNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (idNumberLl == null) {
        break missingId;
      }

      id = R.id.idNumberTil;
      TextInputLayout idNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (idNumberTil == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // six views were found.
      return new ActivityMedTrackBinding((LinearLayout) rootView, continueBtn, disclaimerTv,
          healthIdNumberLl, healthIdNumberTil, idNumberLl, idNumberTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

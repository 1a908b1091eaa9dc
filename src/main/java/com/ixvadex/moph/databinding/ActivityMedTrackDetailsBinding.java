/*
 * Inflates the activity_med_track_details layout and resolves fourteen child views into public
 * final fields. These are four groups of a LinearLayout, a MaterialDivider and a TextView each,
 * plus drugRv and idNumberTv. bind is the only place instances are made and is reached from both
 * inflate overloads. It requires a LinearLayout root and all fourteen ids and throws otherwise, so
 * once callers hold an instance they can read the fields without null checks.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

public final class ActivityMedTrackDetailsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amanIdContainerLl;

  @NonNull
  public final MaterialDivider amanIdMD;

  @NonNull
  public final TextView amanIdValuesTv;

  @NonNull
  public final LinearLayout dobContainerLl;

  @NonNull
  public final MaterialDivider dobMd;

  @NonNull
  public final TextView dobValuesTv;

  @NonNull
  public final RecyclerView drugRv;

  @NonNull
  public final LinearLayout genderContainerLl;

  @NonNull
  public final MaterialDivider genderMd;

  @NonNull
  public final TextView genderValuesTv;

  @NonNull
  public final TextView idNumberTv;

  @NonNull
  public final LinearLayout patientNameContainerLl;

  @NonNull
  public final MaterialDivider patientNameMd;

  @NonNull
  public final TextView patientNameValuesTv;

  /**
   * Takes the views in the same order in which bind finds them; because it is private, it is never
   * reached with unchecked arguments.
   */
  private ActivityMedTrackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amanIdContainerLl, @NonNull MaterialDivider amanIdMD,
      @NonNull TextView amanIdValuesTv, @NonNull LinearLayout dobContainerLl,
      @NonNull MaterialDivider dobMd, @NonNull TextView dobValuesTv, @NonNull RecyclerView drugRv,
      @NonNull LinearLayout genderContainerLl, @NonNull MaterialDivider genderMd,
      @NonNull TextView genderValuesTv, @NonNull TextView idNumberTv,
      @NonNull LinearLayout patientNameContainerLl, @NonNull MaterialDivider patientNameMd,
      @NonNull TextView patientNameValuesTv) {
    this.rootView = rootView;
    this.amanIdContainerLl = amanIdContainerLl;
    this.amanIdMD = amanIdMD;
    this.amanIdValuesTv = amanIdValuesTv;
    this.dobContainerLl = dobContainerLl;
    this.dobMd = dobMd;
    this.dobValuesTv = dobValuesTv;
    this.drugRv = drugRv;
    this.genderContainerLl = genderContainerLl;
    this.genderMd = genderMd;
    this.genderValuesTv = genderValuesTv;
    this.idNumberTv = idNumberTv;
    this.patientNameContainerLl = patientNameContainerLl;
    this.patientNameMd = patientNameMd;
    this.patientNameValuesTv = patientNameValuesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedTrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedTrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; false makes inflate return the layout root itself,
    // which bind then searches.
    View root = inflater.inflate(R.layout.activity_med_track_details, parent, false);
    // With attachToParent true, a null parent would fail at addView, so that flag requires a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedTrackDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order; if amanIdContainerLl through idNumberTv are found but
    // patientNameContainerLl is not, id holds R.id.patientNameContainerLl at the break and the
    // last two views are never searched for.
    missingId: {
      id = R.id.amanIdContainerLl;
      LinearLayout amanIdContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (amanIdContainerLl == null) {
        break missingId;
      }

      id = R.id.amanIdMD;
      MaterialDivider amanIdMD = ViewBindings.findChildViewById(rootView, id);
      if (amanIdMD == null) {
        break missingId;
      }

      id = R.id.amanIdValuesTv;
      TextView amanIdValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (amanIdValuesTv == null) {
        break missingId;
      }

      id = R.id.dobContainerLl;
      LinearLayout dobContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (dobContainerLl == null) {
        break missingId;
      }

      id = R.id.dobMd;
      MaterialDivider dobMd = ViewBindings.findChildViewById(rootView, id);
      if (dobMd == null) {
        break missingId;
      }

      id = R.id.dobValuesTv;
      TextView dobValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (dobValuesTv == null) {
        break missingId;
      }

      id = R.id.drugRv;
      RecyclerView drugRv = ViewBindings.findChildViewById(rootView, id);
      if (drugRv == null) {
        break missingId;
      }

      id = R.id.genderContainerLl;
      LinearLayout genderContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (genderContainerLl == null) {
        break missingId;
      }

      id = R.id.genderMd;
      MaterialDivider genderMd = ViewBindings.findChildViewById(rootView, id);
      if (genderMd == null) {
        break missingId;
      }

      id = R.id.genderValuesTv;
      TextView genderValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (genderValuesTv == null) {
        break missingId;
      }

      id = R.id.idNumberTv;
      TextView idNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (idNumberTv == null) {
        break missingId;
      }

      id = R.id.patientNameContainerLl;
      LinearLayout patientNameContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (patientNameContainerLl == null) {
        break missingId;
      }

      id = R.id.patientNameMd;
      MaterialDivider patientNameMd = ViewBindings.findChildViewById(rootView, id);
      if (patientNameMd == null) {
        break missingId;
      }

      id = R.id.patientNameValuesTv;
      TextView patientNameValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (patientNameValuesTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast then requires the root
      // itself to be a LinearLayout.
      return new ActivityMedTrackDetailsBinding((LinearLayout) rootView, amanIdContainerLl,
          amanIdMD, amanIdValuesTv, dobContainerLl, dobMd, dobValuesTv, drugRv, genderContainerLl,
          genderMd, genderValuesTv, idNumberTv, patientNameContainerLl, patientNameMd,
          patientNameValuesTv);
    }
    // Resolving the id through the root's resources gives its full resource name, so the exception
    // points to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException as soon as bind is called, before any
    // caller code touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to activity_verify_med_track: a PinView and a MaterialButton inside a
 * LinearLayout root. The inflate overloads build the tree and hand its root to bind. bind looks up
 * both children by id, continueBtn first, and throws naming the first missing one. getRoot returns
 * the LinearLayout.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;
import com.ixvadex.moph.ui.blocks.PinView;

/**
 * Binds activity_verify_med_track: the PIN view and Continue.
 */
public final class ActivityVerifyMedTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * otpPv is the app's own PinView class, so its API comes from com.ixvadex.moph.ui.blocks rather
   * than the platform.
   */
  @NonNull
  public final PinView otpPv;

  private ActivityVerifyMedTrackBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton continueBtn, @NonNull PinView otpPv) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.otpPv = otpPv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMedTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMedTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view. The
    // addView below does that and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_med_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMedTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.otpPv;
      PinView otpPv = ViewBindings.findChildViewById(rootView, id);
      if (otpPv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityVerifyMedTrackBinding((LinearLayout) rootView, continueBtn, otpPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

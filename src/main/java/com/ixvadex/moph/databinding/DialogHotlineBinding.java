/*
 * Binds the hotline dialog layout: a cancel button and a RecyclerView under a ConstraintLayout
 * root. bind checks cancelBtn and then hotlineRv, and throws a NullPointerException with the
 * resource name of the first missing ID. Both views must be present to build an instance. The
 * RecyclerView is returned without an adapter or layout manager set here.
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

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class DialogHotlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RecyclerView hotlineRv;

  private DialogHotlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull RecyclerView hotlineRv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.hotlineRv = hotlineRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.dialog_hotline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotlineBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the last-assigned id to the error path. If cancelBtn exists but hotlineRv
    // does not, the message names R.id.hotlineRv.
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.hotlineRv;
      RecyclerView hotlineRv = ViewBindings.findChildViewById(rootView, id);
      if (hotlineRv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogHotlineBinding((ConstraintLayout) rootView, cancelBtn, hotlineRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

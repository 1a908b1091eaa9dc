/*
 * Gives typed access to activity_scan_bar_code: a BarcodeScannerView inside a FrameLayout root.
 * The inflate overloads build the tree and hand its root to bind. bind throws NullPointerException
 * naming scannerV if that child is absent, and otherwise returns an instance holding both views.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;
import stubs.camera.BarcodeScannerView;

/**
 * Binds activity_scan_bar_code: the camera's scanner preview.
 */
public final class ActivityScanBarCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarcodeScannerView scannerV;

  private ActivityScanBarCodeBinding(@NonNull FrameLayout rootView, @NonNull BarcodeScannerView scannerV) {
    this.rootView = rootView;
    this.scannerV = scannerV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes the inflater use the parent's layout params.
    // Attaching happens only in the addView below, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_scan_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scannerV;
      BarcodeScannerView scannerV = ViewBindings.findChildViewById(rootView, id);
      if (scannerV == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new ActivityScanBarCodeBinding((FrameLayout) rootView, scannerV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the loading_frame_default layout, whose root is itself a CircularProgressIndicator with no
 * bound children, so the binding holds only that root. inflate delegates to bind, which checks for
 * null and casts.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixvadex.moph.R;

public final class LoadingFrameDefaultBinding implements ViewBinding {
  @NonNull
  private final CircularProgressIndicator rootView;

  private LoadingFrameDefaultBinding(@NonNull CircularProgressIndicator rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircularProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFrameDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFrameDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the indicator itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.loading_frame_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFrameDefaultBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed. This test therefore
    // stops a null argument from producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a CircularProgressIndicator fails this cast.
    return new LoadingFrameDefaultBinding((CircularProgressIndicator) rootView);
  }
}

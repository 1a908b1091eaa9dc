/*
 * Binds a dialog layout that shows a scan result with a Lottie animation, a message and one button
 * inside a LinearLayout root. bind looks up animationView, button and messageText in that order
 * and throws a NullPointerException naming the first one missing. Otherwise it wraps them with the
 * cast root in a new binding. Both inflate variants create the hierarchy and delegate to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class DialogHomeScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as MaterialButton, so a view with this ID of another type fails with ClassCastException
   * when the lookup result is assigned.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView messageText;

  private DialogHomeScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton button,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.button = button;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment, if requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeScanResultBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failed view. For
    // example, it holds R.id.button when the animation was found but no button exists.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogHomeScanResultBinding((LinearLayout) rootView, animationView, button,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

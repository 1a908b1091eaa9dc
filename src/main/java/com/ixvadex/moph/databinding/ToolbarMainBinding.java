/*
 * Binds the toolbar_main layout to typed fields. inflate builds the view tree, optionally adds it
 * to a parent, then hands the root to bind. bind looks up the hotline and logo image views by id
 * and wraps them, with the root, in an immutable holder, or stops at the first absent id.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotlineIv;

  @NonNull
  public final ImageView logoIv;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotlineIv,
      @NonNull ImageView logoIv) {
    this.rootView = rootView;
    this.hotlineIv = hotlineIv;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, so bind
    // always receives the layout root itself, and parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.hotlineIv;
      ImageView hotlineIv = ViewBindings.findChildViewById(rootView, id);
      if (hotlineIv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise this throws
      // ClassCastException.
      return new ToolbarMainBinding((ConstraintLayout) rootView, hotlineIv, logoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

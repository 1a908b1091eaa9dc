/*
 * Wraps the toolbar_default layout, whose root is itself a MaterialToolbar. The binding exposes
 * that toolbar both through getRoot and through the toolbar field. inflate hands the new view to
 * bind, which checks for null and casts.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvadex.moph.R;

public final class ToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarDefaultBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the toolbar, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null rootView is rejected here
    // instead of being cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar, so rootView and toolbar refer to one object. A root of any other
    // type fails this cast with ClassCastException.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;
    return new ToolbarDefaultBinding(toolbar, toolbar);
  }
}

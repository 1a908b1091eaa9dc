/*
 * Wraps the settings_menu_list layout, whose root is a RecyclerView with no bound children.
 * inflate passes the new view to bind, which checks for null and casts it, so getRoot is the only
 * way to reach the list.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvadex.moph.R;

public final class SettingsMenuListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SettingsMenuListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the RecyclerView rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuListBinding bind(@NonNull View rootView) {
    // Casting null would succeed, and @NonNull is not checked at runtime. This test therefore
    // stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    return new SettingsMenuListBinding((RecyclerView) rootView);
  }
}

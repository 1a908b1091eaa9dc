/*
 * Inflates the activity_main layout and wraps it: the root view fills both the private root and
 * the public coordinatorLayout field, and eight further child views are resolved by id. bind is
 * the single path to an instance, reached from both inflate overloads or called directly on an
 * existing tree. It throws instead of returning an object with any of those views absent.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child; bind sets it by casting rootView,
   * not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout homeNav;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout ministryGuideNav;

  @NonNull
  public final TextView ministryGuideTv;

  @NonNull
  public final LinearLayout navParentLl;

  @NonNull
  public final LinearLayout settingsNav;

  @NonNull
  public final TextView settingsTv;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout homeNav,
      @NonNull TextView homeTv, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout ministryGuideNav, @NonNull TextView ministryGuideTv,
      @NonNull LinearLayout navParentLl, @NonNull LinearLayout settingsNav,
      @NonNull TextView settingsTv) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.homeNav = homeNav;
    this.homeTv = homeTv;
    this.mainLayout = mainLayout;
    this.ministryGuideNav = ministryGuideNav;
    this.ministryGuideTv = ministryGuideTv;
    this.navParentLl = navParentLl;
    this.settingsNav = settingsNav;
    this.settingsTv = settingsTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller is responsible for placing getRoot into the window
    // or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so that inflate returns the layout root rather
    // than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    // If the first seven lookups succeed and settingsTv is absent, id holds R.id.settingsTv when
    // control leaves the block, and the thrown message names that entry.
    missingId: {
      id = R.id.homeNav;
      LinearLayout homeNav = ViewBindings.findChildViewById(rootView, id);
      if (homeNav == null) {
        break missingId;
      }

      id = R.id.homeTv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ministryGuideNav;
      LinearLayout ministryGuideNav = ViewBindings.findChildViewById(rootView, id);
      if (ministryGuideNav == null) {
        break missingId;
      }

      id = R.id.ministryGuideTv;
      TextView ministryGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (ministryGuideTv == null) {
        break missingId;
      }

      id = R.id.navParentLl;
      LinearLayout navParentLl = ViewBindings.findChildViewById(rootView, id);
      if (navParentLl == null) {
        break missingId;
      }

      id = R.id.settingsNav;
      LinearLayout settingsNav = ViewBindings.findChildViewById(rootView, id);
      if (settingsNav == null) {
        break missingId;
      }

      id = R.id.settingsTv;
      TextView settingsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsTv == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside coordinatorLayout, so the constructor
      // receives one object for two parameters.
      return new ActivityMainBinding((CoordinatorLayout) rootView, coordinatorLayout, homeNav,
          homeTv, mainLayout, ministryGuideNav, ministryGuideTv, navParentLl, settingsNav,
          settingsTv);
    }
    // Reached only through a break; the failing id is resolved against the root's resources to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

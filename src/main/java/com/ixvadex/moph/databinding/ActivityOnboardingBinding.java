/*
 * Gives typed access to the activity_onboarding views: a ViewPager2, a DotsIndicator, a
 * MaterialButton, and a MaterialCardView with a TextView. The inflate overloads build the tree and
 * pass the root to bind, which finds every child by id and throws on the first missing one before
 * any instance exists. The fields are final and public, and getRoot returns the ConstraintLayout
 * at the top.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixvadex.moph.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binds activity_onboarding: the walkthrough pager, its dots, Skip and Next.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * nextBtn is typed as a MaterialCardView rather than a button class, and nextValueBtn as a plain
   * TextView, so button-specific methods are not available on either.
   */
  @NonNull
  public final MaterialCardView nextBtn;

  @NonNull
  public final TextView nextValueBtn;

  /**
   * onBoardingVp is a ViewPager2 held beside dotsIndicator; the binding itself does not link the
   * two.
   */
  @NonNull
  public final ViewPager2 onBoardingVp;

  @NonNull
  public final MaterialButton skipBtn;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull MaterialCardView nextBtn,
      @NonNull TextView nextValueBtn,
      @NonNull ViewPager2 onBoardingVp,
      @NonNull MaterialButton skipBtn) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.nextBtn = nextBtn;
    this.nextValueBtn = nextValueBtn;
    this.onBoardingVp = onBoardingVp;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call, so the parent only sets layout params. The addView
    // below does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block name the missing view. For
    // example, with dotsIndicator present and nextBtn absent, the message names nextBtn and the
    // other three are skipped.
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialCardView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextValueBtn;
      TextView nextValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextValueBtn == null) {
        break missingId;
      }

      id = R.id.onBoardingVp;
      ViewPager2 onBoardingVp = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingVp == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView,
          dotsIndicator,
          nextBtn,
          nextValueBtn,
          onBoardingVp,
          skipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

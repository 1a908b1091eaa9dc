/*
 * Declares the one members-injection method Dagger uses to fill an OnBoardingActivity's injected
 * members.
 */
package com.ixvadex.moph.features.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}

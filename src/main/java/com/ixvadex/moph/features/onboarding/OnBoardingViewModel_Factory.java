/*
 * Builds OnBoardingViewModel instances from a single GetOnboardingUseCase provider. The provider
 * is stored at construction and resolved only when get() runs, and each call creates a new view
 * model. newInstance serves callers that already hold the use case.
 */
package com.ixvadex.moph.features.onboarding;

import com.ixvadex.moph.features.onboarding.domain.GetOnboardingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<GetOnboardingUseCase> getOnboardingUseCaseProvider;

  public OnBoardingViewModel_Factory(
      Provider<GetOnboardingUseCase> getOnboardingUseCaseProvider) {
    this.getOnboardingUseCaseProvider = getOnboardingUseCaseProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // The use case is resolved here, once per call, so a provider that returns new objects gives
    // each view model its own use case.
    return newInstance(getOnboardingUseCaseProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<GetOnboardingUseCase> getOnboardingUseCaseProvider) {
    return new OnBoardingViewModel_Factory(getOnboardingUseCaseProvider);
  }

  public static OnBoardingViewModel newInstance(GetOnboardingUseCase getOnboardingUseCase) {
    return new OnBoardingViewModel(getOnboardingUseCase);
  }
}

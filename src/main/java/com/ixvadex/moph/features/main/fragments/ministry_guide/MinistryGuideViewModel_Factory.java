/*
 * Creates MinistryGuideViewModel instances for Dagger from a GetMinistryGuideUseCase provider.
 * create stores the provider, get asks it for a use case and hands that to newInstance, and
 * newInstance calls the view model constructor.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide;

import com.ixvadex.moph.features.main.fragments.ministry_guide.domain.GetMinistryGuideUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinistryGuideViewModel_Factory implements Factory<MinistryGuideViewModel> {
  private final Provider<GetMinistryGuideUseCase> getMinistryGuideUseCaseProvider;

  public MinistryGuideViewModel_Factory(
      Provider<GetMinistryGuideUseCase> getMinistryGuideUseCaseProvider) {
    this.getMinistryGuideUseCaseProvider = getMinistryGuideUseCaseProvider;
  }

  @Override
  public MinistryGuideViewModel get() {
    // A new view model is built on every call; only the provider's scoping decides whether the use
    // case is shared.
    return newInstance(getMinistryGuideUseCaseProvider.get());
  }

  public static MinistryGuideViewModel_Factory create(
      Provider<GetMinistryGuideUseCase> getMinistryGuideUseCaseProvider) {
    return new MinistryGuideViewModel_Factory(getMinistryGuideUseCaseProvider);
  }

  public static MinistryGuideViewModel newInstance(
      GetMinistryGuideUseCase getMinistryGuideUseCase) {
    return new MinistryGuideViewModel(getMinistryGuideUseCase);
  }
}

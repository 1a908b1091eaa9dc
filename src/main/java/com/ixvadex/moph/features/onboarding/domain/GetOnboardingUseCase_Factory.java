/*
 * Supplies GetOnboardingUseCase objects to Dagger. The constructor only keeps the MainApi
 * provider. get() resolves that provider and passes the result to newInstance, so every call
 * constructs a new onboarding use case.
 */
package com.ixvadex.moph.features.onboarding.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingUseCase_Factory implements Factory<GetOnboardingUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetOnboardingUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetOnboardingUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetOnboardingUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetOnboardingUseCase_Factory(apiProvider);
  }

  public static GetOnboardingUseCase newInstance(MainApi api) {
    return new GetOnboardingUseCase(api);
  }
}

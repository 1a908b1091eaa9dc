/*
 * Supplies GetMinistryGuideUseCase objects to Dagger. Each get() call resolves a MainApi from the
 * stored provider and passes it to newInstance, so every call builds a new use case, whether or
 * not the provider hands back the same MainApi each time.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMinistryGuideUseCase_Factory implements Factory<GetMinistryGuideUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetMinistryGuideUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetMinistryGuideUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetMinistryGuideUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetMinistryGuideUseCase_Factory(apiProvider);
  }

  public static GetMinistryGuideUseCase newInstance(MainApi api) {
    return new GetMinistryGuideUseCase(api);
  }
}

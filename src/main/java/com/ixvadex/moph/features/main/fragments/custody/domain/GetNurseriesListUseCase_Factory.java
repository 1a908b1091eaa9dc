/*
 * Builds GetNurseriesListUseCase objects for Dagger, each wrapping a MainApi taken from the
 * provider stored at construction.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNurseriesListUseCase_Factory implements Factory<GetNurseriesListUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetNurseriesListUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetNurseriesListUseCase get() {
    // A new use case is made on every call; only the MainApi can be shared, depending on how its
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetNurseriesListUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetNurseriesListUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi skip the provider.
   */
  public static GetNurseriesListUseCase newInstance(MainApi api) {
    return new GetNurseriesListUseCase(api);
  }
}

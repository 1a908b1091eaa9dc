/*
 * Builds GetNurserySectionUseCase objects for Dagger, each wrapping a MainApi taken from the
 * provider stored at construction.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNurserySectionUseCase_Factory implements Factory<GetNurserySectionUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetNurserySectionUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetNurserySectionUseCase get() {
    // A new use case is made on every call; only the MainApi can be shared, depending on how its
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetNurserySectionUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetNurserySectionUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi build the use case without a provider.
   */
  public static GetNurserySectionUseCase newInstance(MainApi api) {
    return new GetNurserySectionUseCase(api);
  }
}

/*
 * Builds GetNurseryAdvancedInformationUseCase objects for Dagger, each wrapping a MainApi taken
 * from the provider stored at construction.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNurseryAdvancedInformationUseCase_Factory implements Factory<GetNurseryAdvancedInformationUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetNurseryAdvancedInformationUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetNurseryAdvancedInformationUseCase get() {
    // The provider is queried on every call, so each result is a new use case; only the MainApi
    // can be shared, depending on how its provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetNurseryAdvancedInformationUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetNurseryAdvancedInformationUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi skip the provider.
   */
  public static GetNurseryAdvancedInformationUseCase newInstance(MainApi api) {
    return new GetNurseryAdvancedInformationUseCase(api);
  }
}

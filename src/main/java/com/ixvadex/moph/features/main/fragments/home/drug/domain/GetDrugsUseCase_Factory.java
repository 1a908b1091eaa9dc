/*
 * Builds GetDrugsUseCase objects for Dagger from a MainApi provider, resolving the api on each
 * get() call and passing it to the constructor, so every call yields a new use case.
 */
package com.ixvadex.moph.features.main.fragments.home.drug.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDrugsUseCase_Factory implements Factory<GetDrugsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetDrugsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetDrugsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetDrugsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetDrugsUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi build the use case directly.
   */
  public static GetDrugsUseCase newInstance(MainApi api) {
    return new GetDrugsUseCase(api);
  }
}

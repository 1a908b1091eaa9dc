/*
 * Builds GetSimilarDrugUseCase objects for Dagger from a MainApi provider. On each get() call it
 * resolves the api and passes it to the constructor, so every call yields a new use case.
 */
package com.ixvadex.moph.features.main.fragments.home.drug.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSimilarDrugUseCase_Factory implements Factory<GetSimilarDrugUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetSimilarDrugUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetSimilarDrugUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetSimilarDrugUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetSimilarDrugUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi build the use case directly, with no provider
   * involved.
   */
  public static GetSimilarDrugUseCase newInstance(MainApi api) {
    return new GetSimilarDrugUseCase(api);
  }
}

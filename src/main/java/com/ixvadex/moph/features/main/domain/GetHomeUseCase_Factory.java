/*
 * Builds GetHomeUseCase instances for Dagger, taking the MainApi each one needs from the provider
 * passed in at construction.
 */
package com.ixvadex.moph.features.main.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeUseCase_Factory implements Factory<GetHomeUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetHomeUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHomeUseCase get() {
    // Every call constructs a new GetHomeUseCase; only the MainApi can be shared, depending on how
    // its provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetHomeUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetHomeUseCase_Factory(apiProvider);
  }

  public static GetHomeUseCase newInstance(MainApi api) {
    return new GetHomeUseCase(api);
  }
}

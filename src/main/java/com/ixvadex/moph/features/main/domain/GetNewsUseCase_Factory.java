/*
 * Builds GetNewsUseCase instances for Dagger, taking the MainApi each one needs from the provider
 * passed in at construction.
 */
package com.ixvadex.moph.features.main.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewsUseCase_Factory implements Factory<GetNewsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetNewsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetNewsUseCase get() {
    // Every call constructs a new GetNewsUseCase; only the MainApi can be shared, depending on how
    // its provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetNewsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetNewsUseCase_Factory(apiProvider);
  }

  public static GetNewsUseCase newInstance(MainApi api) {
    return new GetNewsUseCase(api);
  }
}

/*
 * Supplies GetTermsUseCase objects to Dagger. On every get(), the stored MainApi provider is
 * resolved and newInstance wraps the result, so no use case instance is reused between calls.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTermsUseCase_Factory implements Factory<GetTermsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetTermsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetTermsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetTermsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetTermsUseCase_Factory(apiProvider);
  }

  public static GetTermsUseCase newInstance(MainApi api) {
    return new GetTermsUseCase(api);
  }
}

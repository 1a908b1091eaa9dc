/*
 * Supplies GetAboutUsUseCase objects to Dagger. get() resolves the stored MainApi provider on each
 * call and hands the result to newInstance, so repeated calls each construct a separate use case
 * around that API.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAboutUsUseCase_Factory implements Factory<GetAboutUsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetAboutUsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetAboutUsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetAboutUsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetAboutUsUseCase_Factory(apiProvider);
  }

  public static GetAboutUsUseCase newInstance(MainApi api) {
    return new GetAboutUsUseCase(api);
  }
}

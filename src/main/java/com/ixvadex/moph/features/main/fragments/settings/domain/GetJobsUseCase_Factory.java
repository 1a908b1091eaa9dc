/*
 * Supplies GetJobsUseCase objects to Dagger. On every get(), the stored MainApi provider is
 * resolved and the result is passed to newInstance, so each call returns a new use case wrapping
 * that API.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetJobsUseCase_Factory implements Factory<GetJobsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetJobsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetJobsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetJobsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetJobsUseCase_Factory(apiProvider);
  }

  public static GetJobsUseCase newInstance(MainApi api) {
    return new GetJobsUseCase(api);
  }
}

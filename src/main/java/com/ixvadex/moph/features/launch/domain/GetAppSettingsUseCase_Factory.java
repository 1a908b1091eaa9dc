/*
 * Dagger factory for GetAppSettingsUseCase. Each get takes a MainApi from the provider and builds
 * a new use case around it. newInstance does the same with an api already in hand.
 */
package com.ixvadex.moph.features.launch.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppSettingsUseCase_Factory implements Factory<GetAppSettingsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetAppSettingsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetAppSettingsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetAppSettingsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetAppSettingsUseCase_Factory(apiProvider);
  }

  public static GetAppSettingsUseCase newInstance(MainApi api) {
    return new GetAppSettingsUseCase(api);
  }
}

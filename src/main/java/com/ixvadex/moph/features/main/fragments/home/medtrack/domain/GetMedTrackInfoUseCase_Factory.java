/*
 * Builds a GetMedTrackInfoUseCase for Dagger. create wraps a MainApi provider, and every get call
 * takes a MainApi from that provider and passes it to newInstance, which calls the use case
 * constructor, so no instance is reused here.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMedTrackInfoUseCase_Factory implements Factory<GetMedTrackInfoUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetMedTrackInfoUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetMedTrackInfoUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetMedTrackInfoUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetMedTrackInfoUseCase_Factory(apiProvider);
  }

  public static GetMedTrackInfoUseCase newInstance(MainApi api) {
    return new GetMedTrackInfoUseCase(api);
  }
}

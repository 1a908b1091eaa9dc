/*
 * Builds a VerifyMedTrackPinUseCase for Dagger. create wraps a MainApi provider, and every get
 * call takes a MainApi from that provider and passes it to newInstance, which calls the use case
 * constructor, so no instance is reused here.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyMedTrackPinUseCase_Factory implements Factory<VerifyMedTrackPinUseCase> {
  private final Provider<MainApi> apiProvider;

  public VerifyMedTrackPinUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VerifyMedTrackPinUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static VerifyMedTrackPinUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new VerifyMedTrackPinUseCase_Factory(apiProvider);
  }

  public static VerifyMedTrackPinUseCase newInstance(MainApi api) {
    return new VerifyMedTrackPinUseCase(api);
  }
}

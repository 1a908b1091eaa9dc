/*
 * Builds a SendMedTrackPinUseCase for Dagger. create wraps a MainApi provider, and every get call
 * takes a MainApi from that provider and passes it to newInstance, which calls the use case
 * constructor, so no instance is reused here.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMedTrackPinUseCase_Factory implements Factory<SendMedTrackPinUseCase> {
  private final Provider<MainApi> apiProvider;

  public SendMedTrackPinUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SendMedTrackPinUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static SendMedTrackPinUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new SendMedTrackPinUseCase_Factory(apiProvider);
  }

  public static SendMedTrackPinUseCase newInstance(MainApi api) {
    return new SendMedTrackPinUseCase(api);
  }
}

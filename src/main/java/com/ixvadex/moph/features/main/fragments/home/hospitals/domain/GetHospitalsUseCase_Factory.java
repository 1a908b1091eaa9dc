/*
 * Supplies GetHospitalsUseCase instances to Dagger. The factory keeps the MainApi provider given
 * to create, and get fetches an API from it on every call and hands it to newInstance, so each get
 * yields a separate use case.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHospitalsUseCase_Factory implements Factory<GetHospitalsUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetHospitalsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHospitalsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetHospitalsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetHospitalsUseCase_Factory(apiProvider);
  }

  public static GetHospitalsUseCase newInstance(MainApi api) {
    return new GetHospitalsUseCase(api);
  }
}

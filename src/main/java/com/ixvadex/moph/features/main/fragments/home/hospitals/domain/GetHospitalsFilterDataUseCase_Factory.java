/*
 * Builds a GetHospitalsFilterDataUseCase for Dagger from a MainApi provider. create wraps the
 * provider in a factory, and each get call asks that provider for a MainApi and passes it to
 * newInstance, which calls the use case constructor, so every get returns a new use case.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHospitalsFilterDataUseCase_Factory implements Factory<GetHospitalsFilterDataUseCase> {
  private final Provider<MainApi> apiProvider;

  public GetHospitalsFilterDataUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHospitalsFilterDataUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetHospitalsFilterDataUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new GetHospitalsFilterDataUseCase_Factory(apiProvider);
  }

  public static GetHospitalsFilterDataUseCase newInstance(MainApi api) {
    return new GetHospitalsFilterDataUseCase(api);
  }
}

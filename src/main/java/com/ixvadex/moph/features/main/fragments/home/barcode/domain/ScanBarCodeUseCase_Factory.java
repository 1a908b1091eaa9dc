/*
 * Builds ScanBarCodeUseCase objects for Dagger from a MainApi provider, asking the provider for an
 * api on each get() call and passing it to the constructor, so every call yields a new use case.
 */
package com.ixvadex.moph.features.main.fragments.home.barcode.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanBarCodeUseCase_Factory implements Factory<ScanBarCodeUseCase> {
  private final Provider<MainApi> apiProvider;

  public ScanBarCodeUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ScanBarCodeUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static ScanBarCodeUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new ScanBarCodeUseCase_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi build the use case directly, without a provider.
   */
  public static ScanBarCodeUseCase newInstance(MainApi api) {
    return new ScanBarCodeUseCase(api);
  }
}

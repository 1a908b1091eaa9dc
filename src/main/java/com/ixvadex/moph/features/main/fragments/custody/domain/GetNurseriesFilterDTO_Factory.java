/*
 * Builds GetNurseriesFilterDTO objects for Dagger, each wrapping a MainApi taken from the provider
 * stored at construction.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNurseriesFilterDTO_Factory implements Factory<GetNurseriesFilterDTO> {
  private final Provider<MainApi> apiProvider;

  public GetNurseriesFilterDTO_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetNurseriesFilterDTO get() {
    // A new GetNurseriesFilterDTO is made on every call; only the MainApi can be shared, depending
    // on how its provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static GetNurseriesFilterDTO_Factory create(Provider<MainApi> apiProvider) {
    return new GetNurseriesFilterDTO_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a MainApi skip the provider.
   */
  public static GetNurseriesFilterDTO newInstance(MainApi api) {
    return new GetNurseriesFilterDTO(api);
  }
}

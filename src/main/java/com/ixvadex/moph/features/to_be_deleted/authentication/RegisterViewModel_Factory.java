/*
 * Builds RegisterViewModel instances for Dagger. The constructor and create only store the
 * GetCountriesUseCase provider. get() asks that provider for a use case on every call and passes
 * it to newInstance. newInstance runs the RegisterViewModel constructor, so it also works on its
 * own when a use case is already available.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

import com.ixvadex.moph.features.to_be_deleted.authentication.domain.GetCountriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<GetCountriesUseCase> getCountriesProvider;

  public RegisterViewModel_Factory(Provider<GetCountriesUseCase> getCountriesProvider) {
    this.getCountriesProvider = getCountriesProvider;
  }

  @Override
  public RegisterViewModel get() {
    return newInstance(getCountriesProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<GetCountriesUseCase> getCountriesProvider) {
    return new RegisterViewModel_Factory(getCountriesProvider);
  }

  public static RegisterViewModel newInstance(GetCountriesUseCase getCountriesUseCase) {
    return new RegisterViewModel(getCountriesUseCase);
  }
}

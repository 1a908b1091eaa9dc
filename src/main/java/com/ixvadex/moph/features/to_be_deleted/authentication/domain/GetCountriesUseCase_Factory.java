/*
 * Builds GetCountriesUseCase instances for Dagger from a PhoneNumberHelper provider. get() asks
 * the provider afresh on every call and hands the helper to newInstance, which calls the use case
 * constructor.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication.domain;

import com.ixvadex.modules.validator.phone.PhoneNumberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCountriesUseCase_Factory implements Factory<GetCountriesUseCase> {
  /**
   * Despite its name, this field supplies the PhoneNumberHelper that the use case takes as its
   * only constructor argument.
   */
  private final Provider<PhoneNumberHelper> repoProvider;

  public GetCountriesUseCase_Factory(Provider<PhoneNumberHelper> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetCountriesUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetCountriesUseCase_Factory create(Provider<PhoneNumberHelper> repoProvider) {
    return new GetCountriesUseCase_Factory(repoProvider);
  }

  public static GetCountriesUseCase newInstance(PhoneNumberHelper repo) {
    return new GetCountriesUseCase(repo);
  }
}

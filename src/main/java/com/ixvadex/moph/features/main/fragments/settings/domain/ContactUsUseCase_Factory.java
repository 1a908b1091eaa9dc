/*
 * Supplies ContactUsUseCase objects to Dagger. The MainApi provider is stored when the factory is
 * built and resolved again on every get(), which passes the result to newInstance, so each call
 * yields a new use case.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain;

import com.ixvadex.moph.data.api.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUsUseCase_Factory implements Factory<ContactUsUseCase> {
  private final Provider<MainApi> apiProvider;

  public ContactUsUseCase_Factory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContactUsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static ContactUsUseCase_Factory create(Provider<MainApi> apiProvider) {
    return new ContactUsUseCase_Factory(apiProvider);
  }

  public static ContactUsUseCase newInstance(MainApi api) {
    return new ContactUsUseCase(api);
  }
}

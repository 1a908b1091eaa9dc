/*
 * Builds GetFaqItemsUseCase instances for Dagger from a MainApi provider and a SessionRepository
 * provider. The constructor and create only store the providers. Each get() call asks both
 * providers for a value and passes them to newInstance. newInstance calls the use case constructor
 * with the API first and the session repository second, and it can also be called directly with
 * existing objects.
 */
package com.ixvadex.moph.features.to_be_deleted.faq.domain;

import com.ixvadex.moph.data.api.MainApi;
import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFaqItemsUseCase_Factory implements Factory<GetFaqItemsUseCase> {
  private final Provider<MainApi> apiProvider;

  private final Provider<SessionRepository> sessionProvider;

  public GetFaqItemsUseCase_Factory(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GetFaqItemsUseCase get() {
    // Both providers are queried on every call, so whether the API and session objects are shared
    // depends on the providers, not on this factory.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static GetFaqItemsUseCase_Factory create(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider) {
    return new GetFaqItemsUseCase_Factory(apiProvider, sessionProvider);
  }

  public static GetFaqItemsUseCase newInstance(MainApi mainApi, SessionRepository sessionRepo) {
    return new GetFaqItemsUseCase(mainApi, sessionRepo);
  }
}

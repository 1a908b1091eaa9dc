/*
 * Builds LoginUseCase instances for Dagger from four providers: the main API, the session
 * repository, the analytics handler and the crashlytics handler. The constructor and create only
 * store the providers, and nothing is resolved until get(). Each get() call asks all four
 * providers for a value and passes them to newInstance. newInstance calls the LoginUseCase
 * constructor, so each call yields a new use case built from whatever objects the providers
 * return.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication.domain;

import com.ixvadex.moph.data.analytics.AnalyticsHandler;
import com.ixvadex.moph.data.api.MainApi;
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler;
import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<MainApi> apiProvider;

  private final Provider<SessionRepository> sessionProvider;

  private final Provider<AnalyticsHandler> analyticsProvider;

  private final Provider<CrashlyticsHandler> crashlyticsProvider;

  public LoginUseCase_Factory(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider, Provider<AnalyticsHandler> analyticsProvider,
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public LoginUseCase get() {
    // Arguments follow newInstance's parameter order: api, session, analytics, crashlytics. Since
    // all four types differ, passing them in the wrong order would fail to compile rather than
    // wire the wrong object.
    return newInstance(apiProvider.get(), sessionProvider.get(), analyticsProvider.get(), crashlyticsProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider, Provider<AnalyticsHandler> analyticsProvider,
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    return new LoginUseCase_Factory(apiProvider, sessionProvider, analyticsProvider, crashlyticsProvider);
  }

  public static LoginUseCase newInstance(MainApi api, SessionRepository sessionRepo,
      AnalyticsHandler analytics, CrashlyticsHandler crashlytics) {
    return new LoginUseCase(api, sessionRepo, analytics, crashlytics);
  }
}

/*
 * Builds LogoutUseCase objects for Dagger's Factory interface from four providers. create only
 * stores the providers. Each get call then resolves them in the order api, session, analytics,
 * crashlytics and passes the results to newInstance, the one place the constructor is called.
 * Whether two use cases share the same dependency objects depends on how each provider is scoped,
 * not on this class.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.domain;

import com.ixvadex.moph.data.analytics.AnalyticsHandler;
import com.ixvadex.moph.data.api.MainApi;
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler;
import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<MainApi> apiProvider;

  private final Provider<SessionRepository> sessionProvider;

  private final Provider<AnalyticsHandler> analyticsProvider;

  private final Provider<CrashlyticsHandler> crashlyticsProvider;

  public LogoutUseCase_Factory(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider, Provider<AnalyticsHandler> analyticsProvider,
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Every call builds a new LogoutUseCase. The providers are queried in argument order, which
    // matters only if resolving one of them has side effects.
    return newInstance(apiProvider.get(), sessionProvider.get(), analyticsProvider.get(), crashlyticsProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<MainApi> apiProvider,
      Provider<SessionRepository> sessionProvider, Provider<AnalyticsHandler> analyticsProvider,
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    return new LogoutUseCase_Factory(apiProvider, sessionProvider, analyticsProvider, crashlyticsProvider);
  }

  /**
   * Static, so a caller that already holds concrete dependencies can build the use case without
   * any providers.
   */
  public static LogoutUseCase newInstance(MainApi api, SessionRepository session,
      AnalyticsHandler analytics, CrashlyticsHandler crashlytics) {
    return new LogoutUseCase(api, session, analytics, crashlytics);
  }
}

/*
 * Dagger factory that builds an AppExceptionFactory from an App, a Gson and a CrashlyticsHandler.
 * Each get pulls one value from every provider, in that order, and passes them to newInstance, so
 * every call yields a new AppExceptionFactory. Any sharing of the three dependencies comes from
 * the providers handed to create or the constructor.
 */
package com.ixvadex.moph.exception;

import com.google.gson.Gson;
import com.ixvadex.moph.app.App;
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppExceptionFactory_Factory implements Factory<AppExceptionFactory> {
  private final Provider<App> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CrashlyticsHandler> crashlyticsProvider;

  public AppExceptionFactory_Factory(Provider<App> appProvider, Provider<Gson> gsonProvider,
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public AppExceptionFactory get() {
    return newInstance(appProvider.get(), gsonProvider.get(), crashlyticsProvider.get());
  }

  public static AppExceptionFactory_Factory create(Provider<App> appProvider,
      Provider<Gson> gsonProvider, Provider<CrashlyticsHandler> crashlyticsProvider) {
    return new AppExceptionFactory_Factory(appProvider, gsonProvider, crashlyticsProvider);
  }

  /**
   * Builds the object directly from values already in hand, bypassing the providers.
   */
  public static AppExceptionFactory newInstance(App app, Gson gson,
      CrashlyticsHandler crashlyticsHandler) {
    return new AppExceptionFactory(app, gson, crashlyticsHandler);
  }
}

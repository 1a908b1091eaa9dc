/*
 * Creates AppSessionNavigator objects from a SessionRepository and the Application. get pulls both
 * values from their providers and hands them to newInstance, which calls the constructor; create
 * and the constructor only keep the two providers.
 */
package com.ixvadex.moph.app;

import android.app.Application;

import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSessionNavigator_Factory implements Factory<AppSessionNavigator> {
  private final Provider<SessionRepository> sessionProvider;

  private final Provider<Application> applicationProvider;

  public AppSessionNavigator_Factory(Provider<SessionRepository> sessionProvider,
      Provider<Application> applicationProvider) {
    this.sessionProvider = sessionProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppSessionNavigator get() {
    return newInstance(sessionProvider.get(), applicationProvider.get());
  }

  public static AppSessionNavigator_Factory create(Provider<SessionRepository> sessionProvider,
      Provider<Application> applicationProvider) {
    return new AppSessionNavigator_Factory(sessionProvider, applicationProvider);
  }

  /**
   * Each call builds a new navigator; nothing in this class caches or reuses an earlier one.
   */
  public static AppSessionNavigator newInstance(SessionRepository session, Application application) {
    return new AppSessionNavigator(session, application);
  }
}

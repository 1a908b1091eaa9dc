/*
 * Builds SplashViewModel instances from a GetAppSettingsUseCase provider and a SessionRepository
 * provider. get resolves the use case at once but hands over the repository as a Lazy. The
 * repository is fetched only when the view model first asks for it.
 */
package com.ixvadex.moph.features.launch;

import com.ixvadex.moph.data.repository.domain.SessionRepository;
import com.ixvadex.moph.features.launch.domain.GetAppSettingsUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<GetAppSettingsUseCase> getAppSettingsProvider;

  private final Provider<SessionRepository> sessionProvider;

  public SplashViewModel_Factory(Provider<GetAppSettingsUseCase> getAppSettingsProvider,
      Provider<SessionRepository> sessionProvider) {
    this.getAppSettingsProvider = getAppSettingsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SplashViewModel get() {
    // DoubleCheck.lazy caches the first value it obtains, so later Lazy.get calls reuse it. A new
    // Lazy is made on every get, so two view models share a repository only if the provider itself
    // scopes it.
    return newInstance(getAppSettingsProvider.get(), DoubleCheck.lazy(sessionProvider));
  }

  public static SplashViewModel_Factory create(
      Provider<GetAppSettingsUseCase> getAppSettingsProvider,
      Provider<SessionRepository> sessionProvider) {
    return new SplashViewModel_Factory(getAppSettingsProvider, sessionProvider);
  }

  /**
   * Takes an existing Lazy, letting callers control when the repository is created.
   */
  public static SplashViewModel newInstance(GetAppSettingsUseCase getAppSettingsUseCase,
      Lazy<SessionRepository> sessionRepo) {
    return new SplashViewModel(getAppSettingsUseCase, sessionRepo);
  }
}

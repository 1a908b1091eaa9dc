/*
 * Fills a RootActivity's languagesRepo and app fields from two providers. injectMembers fetches a
 * LanguageRepository, then an App, and writes each straight into the instance. This requires those
 * fields to be non-private and reachable from this package.
 */
package com.ixvadex.moph.features.launch;

import com.ixvadex.moph.app.App;
import com.ixvadex.moph.data.repository.domain.LanguageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<LanguageRepository> languagesRepoProvider;

  private final Provider<App> appProvider;

  public RootActivity_MembersInjector(Provider<LanguageRepository> languagesRepoProvider,
      Provider<App> appProvider) {
    this.languagesRepoProvider = languagesRepoProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<RootActivity> create(
      Provider<LanguageRepository> languagesRepoProvider, Provider<App> appProvider) {
    return new RootActivity_MembersInjector(languagesRepoProvider, appProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // Providers are read on every call, so each injection gets whatever they return at that
    // moment.
    injectLanguagesRepo(instance, languagesRepoProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Static setters let one field be assigned from a value already in hand without touching the
   * other.
   */
  public static void injectLanguagesRepo(RootActivity instance,
      LanguageRepository languagesRepo) {
    instance.languagesRepo = languagesRepo;
  }

  public static void injectApp(RootActivity instance, App app) {
    instance.app = app;
  }
}

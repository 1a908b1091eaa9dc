/*
 * Sets the app field of an already-built LocaleReceiver. injectMembers asks the provider for an
 * App on every call and hands it to injectApp.
 */
package com.ixvadex.moph.util.locale;

import com.ixvadex.moph.app.App;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocaleReceiver_MembersInjector implements MembersInjector<LocaleReceiver> {
  private final Provider<App> appProvider;

  public LocaleReceiver_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<LocaleReceiver> create(Provider<App> appProvider) {
    return new LocaleReceiver_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(LocaleReceiver instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * A plain field assignment that replaces any earlier value, so the field must be visible from
   * this package.
   */
  public static void injectApp(LocaleReceiver instance, App app) {
    instance.app = app;
  }
}

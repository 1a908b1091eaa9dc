/*
 * Supplies PrefLanguageRepository objects to dependency injection: get() pulls a SharedPreferences
 * from the held provider and passes it to newInstance, so each get() call constructs a new
 * repository instead of reusing one.
 */
package com.ixvadex.moph.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefLanguageRepository_Factory implements Factory<PrefLanguageRepository> {
  private final Provider<SharedPreferences> prefsProvider;

  public PrefLanguageRepository_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefLanguageRepository get() {
    return newInstance(prefsProvider.get());
  }

  public static PrefLanguageRepository_Factory create(
      Provider<SharedPreferences> prefsProvider) {
    return new PrefLanguageRepository_Factory(prefsProvider);
  }

  /**
   * Static path for callers that already hold the preferences and need no provider.
   */
  public static PrefLanguageRepository newInstance(SharedPreferences prefs) {
    return new PrefLanguageRepository(prefs);
  }
}

/*
 * Produces a MasterKey for Dagger by passing an Application and a String alias, both pulled from
 * providers, to SecurityModule.Companion.provideMasterKey$app_prodRelease. Unlike the no-argument
 * factories, it holds its providers, so create() returns a new factory each time.
 */
package com.ixvadex.moph.util.security.encrypt;

import android.app.Application;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_Companion_ProvideMasterKey$app_prodReleaseFactory implements Factory<MasterKey> {
  private final Provider<Application> applicationProvider;

  private final Provider<String> aliasProvider;

  public SecurityModule_Companion_ProvideMasterKey$app_prodReleaseFactory(
      Provider<Application> applicationProvider, Provider<String> aliasProvider) {
    this.applicationProvider = applicationProvider;
    this.aliasProvider = aliasProvider;
  }

  @Override
  public MasterKey get() {
    // Both providers are resolved again on each get(), so the key is built from whatever
    // Application and alias they yield at that moment.
    return provideMasterKey$app_prodRelease(applicationProvider.get(), aliasProvider.get());
  }

  public static SecurityModule_Companion_ProvideMasterKey$app_prodReleaseFactory create(
      Provider<Application> applicationProvider, Provider<String> aliasProvider) {
    return new SecurityModule_Companion_ProvideMasterKey$app_prodReleaseFactory(applicationProvider, aliasProvider);
  }

  public static MasterKey provideMasterKey$app_prodRelease(Application application, String alias) {
    // A null MasterKey from the module is rejected here with an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(SecurityModule.Companion.provideMasterKey$app_prodRelease(application, alias));
  }
}

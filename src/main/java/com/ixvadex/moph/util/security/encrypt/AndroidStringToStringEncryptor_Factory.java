/*
 * Builds AndroidStringToStringEncryptor instances for Dagger. It passes in a String key alias and
 * a SharedPreferences instance, each taken from its own Provider at the moment an encryptor is
 * requested.
 */
package com.ixvadex.moph.util.security.encrypt;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidStringToStringEncryptor_Factory implements Factory<AndroidStringToStringEncryptor> {
  private final Provider<String> keyAliasProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AndroidStringToStringEncryptor_Factory(Provider<String> keyAliasProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.keyAliasProvider = keyAliasProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AndroidStringToStringEncryptor get() {
    // Both providers are queried again on every call, and a new encryptor is constructed each
    // time, because this factory keeps no instance of its own.
    return newInstance(keyAliasProvider.get(), prefsProvider.get());
  }

  public static AndroidStringToStringEncryptor_Factory create(Provider<String> keyAliasProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AndroidStringToStringEncryptor_Factory(keyAliasProvider, prefsProvider);
  }

  public static AndroidStringToStringEncryptor newInstance(String keyAlias,
      SharedPreferences prefs) {
    return new AndroidStringToStringEncryptor(keyAlias, prefs);
  }
}

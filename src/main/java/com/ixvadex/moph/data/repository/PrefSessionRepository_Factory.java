/*
 * Supplies PrefSessionRepository objects to dependency injection by combining three providers:
 * shared preferences, a Gson instance and a string encryptor. get() resolves all three at call
 * time and hands them to newInstance, which calls the constructor, so every get() yields a new
 * repository.
 */
package com.ixvadex.moph.data.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvadex.moph.util.security.encrypt.StringToStringEncryptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefSessionRepository_Factory implements Factory<PrefSessionRepository> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StringToStringEncryptor> encryptorProvider;

  public PrefSessionRepository_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider, Provider<StringToStringEncryptor> encryptorProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public PrefSessionRepository get() {
    // Providers are resolved in constructor argument order, and each get() asks every provider
    // again, so nothing is cached in this class.
    return newInstance(prefsProvider.get(), gsonProvider.get(), encryptorProvider.get());
  }

  public static PrefSessionRepository_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider, Provider<StringToStringEncryptor> encryptorProvider) {
    return new PrefSessionRepository_Factory(prefsProvider, gsonProvider, encryptorProvider);
  }

  public static PrefSessionRepository newInstance(SharedPreferences prefs, Gson gson,
      StringToStringEncryptor encryptor) {
    return new PrefSessionRepository(prefs, gson, encryptor);
  }
}

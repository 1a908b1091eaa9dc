/*
 * Builds FileStorage objects from a Context and a Gson supplied by providers. get resolves both
 * providers on each call and passes them to newInstance, so every call returns a new FileStorage.
 */
package com.ixvadex.moph.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileStorage_Factory implements Factory<FileStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public FileStorage_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static FileStorage_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new FileStorage_Factory(contextProvider, gsonProvider);
  }

  /**
   * Usable directly when a Context and a Gson are already at hand, skipping the providers.
   */
  public static FileStorage newInstance(Context context, Gson gson) {
    return new FileStorage(context, gson);
  }
}

/*
 * Supplies a Gson from DataModule.INSTANCE; because it has no inputs, create returns one shared
 * factory held by InstanceHolder.
 */
package com.ixvadex.moph.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvideGson$app_prodReleaseFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson$app_prodRelease();
  }

  public static DataModule_ProvideGson$app_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson$app_prodRelease() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideGson$app_prodRelease());
  }

  /**
   * The holder class builds INSTANCE on the first use of create, relying on JVM class
   * initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final DataModule_ProvideGson$app_prodReleaseFactory INSTANCE = new DataModule_ProvideGson$app_prodReleaseFactory();
  }
}

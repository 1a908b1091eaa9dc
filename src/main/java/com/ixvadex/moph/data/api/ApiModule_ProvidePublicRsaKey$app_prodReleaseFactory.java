/*
 * Provides a byte array from a Context by calling ApiModule.INSTANCE, and rejects a null result
 * with checkNotNullFromProvides. get() resolves the Context and calls the module each time, so any
 * caching of the bytes comes from the module or from a wrapper such as DoubleCheck.lazy.
 */
package com.ixvadex.moph.data.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvidePublicRsaKey$app_prodReleaseFactory implements Factory<byte[]> {
  private final Provider<Context> contextProvider;

  public ApiModule_ProvidePublicRsaKey$app_prodReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public byte[] get() {
    return providePublicRsaKey$app_prodRelease(contextProvider.get());
  }

  public static ApiModule_ProvidePublicRsaKey$app_prodReleaseFactory create(
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidePublicRsaKey$app_prodReleaseFactory(contextProvider);
  }

  public static byte[] providePublicRsaKey$app_prodRelease(Context context) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePublicRsaKey$app_prodRelease(context));
  }
}

/*
 * Assembles an ApiCaller from five inputs (an OkHttpClient, a Gson, the SessionRepository, a
 * string-to-string Encryptor and a byte-array key) by handing them to ApiModule.INSTANCE. get()
 * resolves the first four providers eagerly on every call. It passes the key provider wrapped in
 * DoubleCheck.lazy, so the key bytes are fetched only if something calls get() on that Lazy, and
 * then only once per Lazy. The result goes through checkNotNullFromProvides.
 */
package com.ixvadex.moph.data.api;

import com.google.gson.Gson;
import com.ixvadex.modules.api.apicaller.ApiCaller;
import com.ixvadex.moph.data.repository.domain.SessionRepository;
import com.ixvadex.moph.util.security.encrypt.Encryptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvideBaseApiCaller$app_prodReleaseFactory implements Factory<ApiCaller> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionRepository> sessionProvider;

  private final Provider<Encryptor<String, String>> aesEncryptorProvider;

  /**
   * Kept as a plain Provider; laziness is added only when get() wraps it.
   */
  private final Provider<byte[]> rsaKeyProvider;

  public ApiModule_ProvideBaseApiCaller$app_prodReleaseFactory(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<SessionRepository> sessionProvider,
      Provider<Encryptor<String, String>> aesEncryptorProvider,
      Provider<byte[]> rsaKeyProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.aesEncryptorProvider = aesEncryptorProvider;
    this.rsaKeyProvider = rsaKeyProvider;
  }

  @Override
  public ApiCaller get() {
    // DoubleCheck.lazy caches the first value it obtains from rsaKeyProvider. A new Lazy is built
    // on each get() of this factory, so each ApiCaller produced has its own cache.
    return provideBaseApiCaller$app_prodRelease(clientProvider.get(), gsonProvider.get(), sessionProvider.get(), aesEncryptorProvider.get(), DoubleCheck.lazy(rsaKeyProvider));
  }

  public static ApiModule_ProvideBaseApiCaller$app_prodReleaseFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<SessionRepository> sessionProvider,
      Provider<Encryptor<String, String>> aesEncryptorProvider,
      Provider<byte[]> rsaKeyProvider) {
    return new ApiModule_ProvideBaseApiCaller$app_prodReleaseFactory(clientProvider, gsonProvider, sessionProvider, aesEncryptorProvider, rsaKeyProvider);
  }

  public static ApiCaller provideBaseApiCaller$app_prodRelease(OkHttpClient client, Gson gson,
      SessionRepository sessionRepository, Encryptor<String, String> aesEncryptor,
      Lazy<byte[]> publicRsaKey) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBaseApiCaller$app_prodRelease(client, gson, sessionRepository, aesEncryptor, publicRsaKey));
  }
}

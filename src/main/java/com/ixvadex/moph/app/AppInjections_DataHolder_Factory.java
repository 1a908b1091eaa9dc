/*
 * Builds AppInjections.DataHolder objects from eight providers held since construction. On each
 * get the Application is fetched at once, while both Gson instances, the exception factory, the
 * session navigator, the session repository and both encryptors are handed over as Dagger Lazy
 * wrappers, so each is created only when the holder first asks for it. The constructor and create
 * only store the providers, and get routes through newInstance to reach the DataHolder
 * constructor.
 */
package com.ixvadex.moph.app;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvadex.moph.data.repository.domain.SessionRepository;
import com.ixvadex.moph.exception.AppExceptionFactory;
import com.ixvadex.moph.util.security.encrypt.Encryptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInjections_DataHolder_Factory implements Factory<AppInjections.DataHolder> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Gson> apiGsonProvider;

  private final Provider<AppExceptionFactory> appExceptionFactoryProvider;

  private final Provider<AppSessionNavigator> appSessionNavigatorProvider;

  private final Provider<SessionRepository> sessionProvider;

  /**
   * Both encryptor providers share the type Encryptor<String, String>, so only their position in
   * the constructor, create and newInstance tells localEncryptorProvider from encryptorProvider.
   */
  private final Provider<Encryptor<String, String>> localEncryptorProvider;

  private final Provider<Encryptor<String, String>> encryptorProvider;

  public AppInjections_DataHolder_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider, Provider<Gson> apiGsonProvider,
      Provider<AppExceptionFactory> appExceptionFactoryProvider,
      Provider<AppSessionNavigator> appSessionNavigatorProvider,
      Provider<SessionRepository> sessionProvider,
      Provider<Encryptor<String, String>> localEncryptorProvider,
      Provider<Encryptor<String, String>> encryptorProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.apiGsonProvider = apiGsonProvider;
    this.appExceptionFactoryProvider = appExceptionFactoryProvider;
    this.appSessionNavigatorProvider = appSessionNavigatorProvider;
    this.sessionProvider = sessionProvider;
    this.localEncryptorProvider = localEncryptorProvider;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public AppInjections.DataHolder get() {
    // Only the Application is resolved here; each DoubleCheck.lazy wrapper calls its provider on
    // the first Lazy.get and returns that cached value afterwards, so building a holder does not
    // yet create Gson, the repository or either encryptor.
    return newInstance(applicationProvider.get(), DoubleCheck.lazy(gsonProvider), DoubleCheck.lazy(apiGsonProvider), DoubleCheck.lazy(appExceptionFactoryProvider), DoubleCheck.lazy(appSessionNavigatorProvider), DoubleCheck.lazy(sessionProvider), DoubleCheck.lazy(localEncryptorProvider), DoubleCheck.lazy(encryptorProvider));
  }

  public static AppInjections_DataHolder_Factory create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider, Provider<Gson> apiGsonProvider,
      Provider<AppExceptionFactory> appExceptionFactoryProvider,
      Provider<AppSessionNavigator> appSessionNavigatorProvider,
      Provider<SessionRepository> sessionProvider,
      Provider<Encryptor<String, String>> localEncryptorProvider,
      Provider<Encryptor<String, String>> encryptorProvider) {
    return new AppInjections_DataHolder_Factory(applicationProvider, gsonProvider, apiGsonProvider, appExceptionFactoryProvider, appSessionNavigatorProvider, sessionProvider, localEncryptorProvider, encryptorProvider);
  }

  /**
   * gson and apiGson have the same type, as do localEncryptor and encryptor, so swapping those
   * arguments still compiles but hands the holder the wrong object.
   */
  public static AppInjections.DataHolder newInstance(Application application, Lazy<Gson> gson,
      Lazy<Gson> apiGson, Lazy<AppExceptionFactory> appExceptionFactory,
      Lazy<AppSessionNavigator> appSessionNavigator, Lazy<SessionRepository> session,
      Lazy<Encryptor<String, String>> localEncryptor, Lazy<Encryptor<String, String>> encryptor) {
    return new AppInjections.DataHolder(application, gson, apiGson, appExceptionFactory, appSessionNavigator, session, localEncryptor, encryptor);
  }
}

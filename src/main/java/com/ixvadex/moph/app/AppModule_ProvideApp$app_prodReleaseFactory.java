/*
 * Supplies the App object by passing the Application from its provider to AppModule.INSTANCE's
 * provideApp method on every get call, with no caching in this class.
 */
package com.ixvadex.moph.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApp$app_prodReleaseFactory implements Factory<App> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideApp$app_prodReleaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public App get() {
    return provideApp$app_prodRelease(applicationProvider.get());
  }

  public static AppModule_ProvideApp$app_prodReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideApp$app_prodReleaseFactory(applicationProvider);
  }

  public static App provideApp$app_prodRelease(Application application) {
    // A null returned by the module method is rejected here with an exception instead of being
    // passed on to whoever asked for the App.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApp$app_prodRelease(application));
  }
}

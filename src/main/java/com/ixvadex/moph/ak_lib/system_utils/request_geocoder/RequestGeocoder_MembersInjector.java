/*
 * Fills the crashlytics field of an existing RequestGeocoder: create wraps a provider, and
 * injectMembers asks that provider for a CrashlyticsHandler on each call and passes it to
 * injectCrashlytics.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_geocoder;

import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestGeocoder_MembersInjector implements MembersInjector<RequestGeocoder> {
  private final Provider<CrashlyticsHandler> crashlyticsProvider;

  public RequestGeocoder_MembersInjector(Provider<CrashlyticsHandler> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  public static MembersInjector<RequestGeocoder> create(
      Provider<CrashlyticsHandler> crashlyticsProvider) {
    return new RequestGeocoder_MembersInjector(crashlyticsProvider);
  }

  @Override
  public void injectMembers(RequestGeocoder instance) {
    injectCrashlytics(instance, crashlyticsProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; whatever the
   * provider returned, null included, is stored as is.
   */
  public static void injectCrashlytics(RequestGeocoder instance, CrashlyticsHandler crashlytics) {
    instance.crashlytics = crashlytics;
  }
}

/*
 * Builds a CrashlyticsHandler from the Application by calling DataModule.INSTANCE. create wraps
 * the Application provider, and each get() fetches the Application and calls the static provide
 * method, which is also usable directly by code that already holds an Application.
 */
package com.ixvadex.moph.data;

import android.app.Application;

import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvideCrashlyticsHandler$app_prodReleaseFactory implements Factory<CrashlyticsHandler> {
    private final Provider<Application> applicationProvider;

    public DataModule_ProvideCrashlyticsHandler$app_prodReleaseFactory(
        Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CrashlyticsHandler get() {
        return provideCrashlyticsHandler$app_prodRelease(applicationProvider.get());
    }

    public static DataModule_ProvideCrashlyticsHandler$app_prodReleaseFactory create(
        Provider<Application> applicationProvider) {
        return new DataModule_ProvideCrashlyticsHandler$app_prodReleaseFactory(applicationProvider);
    }

    public static CrashlyticsHandler provideCrashlyticsHandler$app_prodRelease(Application application) {
        // checkNotNullFromProvides throws if the module returns null, so consumers of
        // CrashlyticsHandler never receive null through this factory.
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCrashlyticsHandler$app_prodRelease(application));
    }
}

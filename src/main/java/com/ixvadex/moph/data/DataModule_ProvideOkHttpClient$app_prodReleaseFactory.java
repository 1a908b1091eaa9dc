/*
 * Provides an OkHttpClient by passing the Application from its provider to DataModule.INSTANCE. A
 * null result is rejected by checkNotNullFromProvides.
 */
package com.ixvadex.moph.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvideOkHttpClient$app_prodReleaseFactory implements Factory<OkHttpClient> {
    private final Provider<Application> applicationProvider;

    public DataModule_ProvideOkHttpClient$app_prodReleaseFactory(
        Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient$app_prodRelease(applicationProvider.get());
    }

    public static DataModule_ProvideOkHttpClient$app_prodReleaseFactory create(
        Provider<Application> applicationProvider) {
        return new DataModule_ProvideOkHttpClient$app_prodReleaseFactory(applicationProvider);
    }

    /**
     * Static entry point that lets callers already holding an Application get the client without a
     * factory instance; get() uses this same path after resolving the Application.
     */
    public static OkHttpClient provideOkHttpClient$app_prodRelease(Application application) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOkHttpClient$app_prodRelease(application));
    }
}

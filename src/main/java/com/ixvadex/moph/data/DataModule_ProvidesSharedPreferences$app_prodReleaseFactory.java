/*
 * Supplies SharedPreferences by passing the Application from its provider to DataModule.INSTANCE.
 * get() resolves the Application on each call and returns the module's result after a not-null
 * check.
 */
package com.ixvadex.moph.data;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvidesSharedPreferences$app_prodReleaseFactory implements Factory<SharedPreferences> {
    private final Provider<Application> applicationProvider;

    public DataModule_ProvidesSharedPreferences$app_prodReleaseFactory(
        Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return providesSharedPreferences$app_prodRelease(applicationProvider.get());
    }

    public static DataModule_ProvidesSharedPreferences$app_prodReleaseFactory create(
        Provider<Application> applicationProvider) {
        return new DataModule_ProvidesSharedPreferences$app_prodReleaseFactory(applicationProvider);
    }

    /**
     * Static, so other wiring can call it directly with an Application; a null from the module
     * raises an exception here rather than reaching an injected field.
     */
    public static SharedPreferences providesSharedPreferences$app_prodRelease(Application application) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesSharedPreferences$app_prodRelease(application));
    }
}

/*
 * Supplies an AnalyticsHandler to the Dagger graph by forwarding an Application from its provider
 * to DataModule.INSTANCE's provide method. get() resolves the Application on every call and goes
 * through the static provide method, which wraps the module result in checkNotNullFromProvides, so
 * a null from the module fails with an exception instead of entering the graph.
 */
package com.ixvadex.moph.data;

import android.app.Application;

import com.ixvadex.moph.data.analytics.AnalyticsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvideAnalyticsHandler$app_prodReleaseFactory implements Factory<AnalyticsHandler> {
    private final Provider<Application> applicationProvider;

    public DataModule_ProvideAnalyticsHandler$app_prodReleaseFactory(
        Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AnalyticsHandler get() {
        return provideAnalyticsHandler$app_prodRelease(applicationProvider.get());
    }

    public static DataModule_ProvideAnalyticsHandler$app_prodReleaseFactory create(
        Provider<Application> applicationProvider) {
        return new DataModule_ProvideAnalyticsHandler$app_prodReleaseFactory(applicationProvider);
    }

    public static AnalyticsHandler provideAnalyticsHandler$app_prodRelease(Application application) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAnalyticsHandler$app_prodRelease(application));
    }
}

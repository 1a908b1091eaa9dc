/*
 * Supplies the Gson from ApiModule.INSTANCE. Having no inputs, it needs no per-call state, so
 * create returns a shared factory instance.
 */
package com.ixvadex.moph.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvideGson$app_prodReleaseFactory implements Factory<Gson> {
    @Override
    public Gson get() {
        return provideGson$app_prodRelease();
    }

    public static ApiModule_ProvideGson$app_prodReleaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls the module on every use and rejects a null result; the shared factory instance does
     * not cache the Gson itself.
     */
    public static Gson provideGson$app_prodRelease() {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGson$app_prodRelease());
    }

    private static final class InstanceHolder {
        private static final ApiModule_ProvideGson$app_prodReleaseFactory INSTANCE = new ApiModule_ProvideGson$app_prodReleaseFactory();
    }
}

/*
 * Produces an OkHttpClient by passing another OkHttpClient from its provider to
 * ApiModule.INSTANCE, and rejects a null result with checkNotNullFromProvides. Unlike the API
 * client factory, it takes no SessionRepository, so the module receives only the client.
 */
package com.ixvadex.moph.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvideImagesClient$app_prodReleaseFactory implements Factory<OkHttpClient> {
    /**
     * Same type as the output, so this must be a different OkHttpClient binding, not this factory
     * itself.
     */
    private final Provider<OkHttpClient> clientProvider;

    public ApiModule_ProvideImagesClient$app_prodReleaseFactory(
        Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideImagesClient$app_prodRelease(clientProvider.get());
    }

    public static ApiModule_ProvideImagesClient$app_prodReleaseFactory create(
        Provider<OkHttpClient> clientProvider) {
        return new ApiModule_ProvideImagesClient$app_prodReleaseFactory(clientProvider);
    }

    public static OkHttpClient provideImagesClient$app_prodRelease(OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideImagesClient$app_prodRelease(client));
    }
}

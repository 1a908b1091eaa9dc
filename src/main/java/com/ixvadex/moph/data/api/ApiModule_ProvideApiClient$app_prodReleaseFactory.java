/*
 * Derives an OkHttpClient from two inputs, an existing OkHttpClient and the SessionRepository,
 * both handed to ApiModule.INSTANCE. get() resolves both providers on each call, client first and
 * then session, and returns the module's result after checkNotNullFromProvides.
 */
package com.ixvadex.moph.data.api;

import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvideApiClient$app_prodReleaseFactory implements Factory<OkHttpClient> {
    /**
     * Has the same type as this factory's output. Dagger accepts that only when the two bindings
     * are told apart, so this input is a different OkHttpClient binding, not this factory.
     */
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<SessionRepository> sessionProvider;

    public ApiModule_ProvideApiClient$app_prodReleaseFactory(
        Provider<OkHttpClient> clientProvider, Provider<SessionRepository> sessionProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideApiClient$app_prodRelease(clientProvider.get(), sessionProvider.get());
    }

    public static ApiModule_ProvideApiClient$app_prodReleaseFactory create(
        Provider<OkHttpClient> clientProvider, Provider<SessionRepository> sessionProvider) {
        return new ApiModule_ProvideApiClient$app_prodReleaseFactory(clientProvider, sessionProvider);
    }

    public static OkHttpClient provideApiClient$app_prodRelease(OkHttpClient client,
                                                                SessionRepository sessionRepository) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiClient$app_prodRelease(client, sessionRepository));
    }
}

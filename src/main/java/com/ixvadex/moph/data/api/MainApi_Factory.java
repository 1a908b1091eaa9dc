/*
 * Constructs MainApi from an ApiCaller and the SessionRepository by calling its constructor
 * directly rather than a module method. get() resolves both providers on each call, so each call
 * to get() creates a new MainApi.
 */
package com.ixvadex.moph.data.api;

import com.ixvadex.modules.api.apicaller.ApiCaller;
import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class MainApi_Factory implements Factory<MainApi> {
    private final Provider<ApiCaller> apiCallerProvider;

    private final Provider<SessionRepository> sessionProvider;

    public MainApi_Factory(Provider<ApiCaller> apiCallerProvider,
                           Provider<SessionRepository> sessionProvider) {
        this.apiCallerProvider = apiCallerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public MainApi get() {
        return newInstance(apiCallerProvider.get(), sessionProvider.get());
    }

    public static MainApi_Factory create(Provider<ApiCaller> apiCallerProvider,
                                         Provider<SessionRepository> sessionProvider) {
        return new MainApi_Factory(apiCallerProvider, sessionProvider);
    }

    /**
     * No not-null check here, unlike the module-backed factories, because a constructor call
     * cannot return null.
     */
    public static MainApi newInstance(ApiCaller apiCaller, SessionRepository sessionRepository) {
        return new MainApi(apiCaller, sessionRepository);
    }
}

/*
 * Builds an ApiCaller on top of another ApiCaller by passing the base, the SessionRepository and
 * the LanguageRepository to ApiModule.INSTANCE. get() resolves the three providers in that order
 * on each call and returns the module result after checkNotNullFromProvides. Because input and
 * output are both ApiCaller, the base must come from a distinct binding, not from this factory.
 */
package com.ixvadex.moph.data.api;

import com.ixvadex.modules.api.apicaller.ApiCaller;
import com.ixvadex.moph.data.repository.domain.LanguageRepository;
import com.ixvadex.moph.data.repository.domain.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class ApiModule_ProvideMainApiCaller$app_prodReleaseFactory implements Factory<ApiCaller> {
    private final Provider<ApiCaller> baseProvider;

    private final Provider<SessionRepository> sessionProvider;

    private final Provider<LanguageRepository> languagesRepoProvider;

    public ApiModule_ProvideMainApiCaller$app_prodReleaseFactory(
        Provider<ApiCaller> baseProvider, Provider<SessionRepository> sessionProvider,
        Provider<LanguageRepository> languagesRepoProvider) {
        this.baseProvider = baseProvider;
        this.sessionProvider = sessionProvider;
        this.languagesRepoProvider = languagesRepoProvider;
    }

    @Override
    public ApiCaller get() {
        return provideMainApiCaller$app_prodRelease(baseProvider.get(), sessionProvider.get(), languagesRepoProvider.get());
    }

    public static ApiModule_ProvideMainApiCaller$app_prodReleaseFactory create(
        Provider<ApiCaller> baseProvider, Provider<SessionRepository> sessionProvider,
        Provider<LanguageRepository> languagesRepoProvider) {
        return new ApiModule_ProvideMainApiCaller$app_prodReleaseFactory(baseProvider, sessionProvider, languagesRepoProvider);
    }

    /**
     * Static path for callers holding all three objects. The arguments reach the module unchecked;
     * only the module's return value is checked for null.
     */
    public static ApiCaller provideMainApiCaller$app_prodRelease(ApiCaller base,
                                                                 SessionRepository sessionRepository, LanguageRepository languagesRepo) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideMainApiCaller$app_prodRelease(base, sessionRepository, languagesRepo));
    }
}

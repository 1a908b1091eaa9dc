/*
 * Fills the injected fields of App from providers stored at construction. create or the
 * constructor keeps five providers, and injectMembers pulls from each one and assigns the matching
 * field through a static helper. The helpers write the fields directly, so those App fields must
 * be visible from this package rather than private.
 */
package com.ixvadex.moph.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.ixvadex.moph.data.repository.domain.LanguageRepository;
import com.ixvadex.moph.util.security.encrypt.Encryptor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class App_MembersInjector implements MembersInjector<App> {
    /**
     * Only ever wrapped lazily in injectMembers; get() is never called on it here.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<LanguageRepository> languagesRepoProvider;

    private final Provider<AppInjections.DataHolder> dataHolderProvider;

    private final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

    private final Provider<Encryptor<String, String>> localEncryptorProvider;

    public App_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
            Provider<LanguageRepository> languagesRepoProvider,
            Provider<AppInjections.DataHolder> dataHolderProvider,
            Provider<HiltWorkerFactory> hiltWorkerFactoryProvider,
            Provider<Encryptor<String, String>> localEncryptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.languagesRepoProvider = languagesRepoProvider;
        this.dataHolderProvider = dataHolderProvider;
        this.hiltWorkerFactoryProvider = hiltWorkerFactoryProvider;
        this.localEncryptorProvider = localEncryptorProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; each of the five providers
     * has a distinct type, so they cannot be passed in the wrong slot without a type error.
     */
    public static MembersInjector<App> create(Provider<OkHttpClient> okHttpClientProvider,
            Provider<LanguageRepository> languagesRepoProvider,
            Provider<AppInjections.DataHolder> dataHolderProvider,
            Provider<HiltWorkerFactory> hiltWorkerFactoryProvider,
            Provider<Encryptor<String, String>> localEncryptorProvider) {
        return new App_MembersInjector(okHttpClientProvider, languagesRepoProvider, dataHolderProvider, hiltWorkerFactoryProvider, localEncryptorProvider);
    }

    @Override
    public void injectMembers(App instance) {
        // DoubleCheck.lazy defers creating the OkHttpClient until App first calls get(), then
        // returns that same instance on every later call. The other four fields are resolved
        // immediately, so their objects are built during injection in the order listed.
        injectOkHttpClientProvider(instance, DoubleCheck.lazy(okHttpClientProvider));
        injectLanguagesRepo(instance, languagesRepoProvider.get());
        injectDataHolder(instance, dataHolderProvider.get());
        injectHiltWorkerFactory(instance, hiltWorkerFactoryProvider.get());
        injectLocalEncryptor(instance, localEncryptorProvider.get());
    }

    /**
     * The field signature and the Named Images qualifier tie this helper to the App field and to
     * the Images-qualified OkHttpClient binding.
     */
    @InjectedFieldSignature("com.ixvadex.moph.app.App.okHttpClientProvider")
    @Named("Images")
    public static void injectOkHttpClientProvider(App instance, Lazy<OkHttpClient> okHttpClientProvider) {
        instance.okHttpClientProvider = okHttpClientProvider;
    }

    public static void injectLanguagesRepo(App instance, LanguageRepository languagesRepo) {
        instance.languagesRepo = languagesRepo;
    }

    public static void injectDataHolder(App instance, AppInjections.DataHolder dataHolder) {
        instance.dataHolder = dataHolder;
    }

    public static void injectHiltWorkerFactory(App instance, HiltWorkerFactory hiltWorkerFactory) {
        instance.hiltWorkerFactory = hiltWorkerFactory;
    }

    public static void injectLocalEncryptor(App instance,
            Encryptor<String, String> localEncryptor) {
        instance.localEncryptor = localEncryptor;
    }
}

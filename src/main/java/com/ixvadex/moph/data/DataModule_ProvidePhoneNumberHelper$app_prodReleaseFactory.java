/*
 * Provides a PhoneNumberHelper from a Context, unlike the other DataModule factories here that
 * take an Application or nothing. get() fetches the Context from the stored provider and calls the
 * static provide method. That method delegates to DataModule.INSTANCE and throws through
 * checkNotNullFromProvides if the module yields null.
 */
package com.ixvadex.moph.data;

import android.content.Context;

import com.ixvadex.modules.validator.phone.PhoneNumberHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class DataModule_ProvidePhoneNumberHelper$app_prodReleaseFactory implements Factory<PhoneNumberHelper> {
    private final Provider<Context> contextProvider;

    public DataModule_ProvidePhoneNumberHelper$app_prodReleaseFactory(
        Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PhoneNumberHelper get() {
        return providePhoneNumberHelper$app_prodRelease(contextProvider.get());
    }

    public static DataModule_ProvidePhoneNumberHelper$app_prodReleaseFactory create(
        Provider<Context> contextProvider) {
        return new DataModule_ProvidePhoneNumberHelper$app_prodReleaseFactory(contextProvider);
    }

    public static PhoneNumberHelper providePhoneNumberHelper$app_prodRelease(Context context) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePhoneNumberHelper$app_prodRelease(context));
    }
}

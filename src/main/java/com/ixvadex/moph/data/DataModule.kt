/*
 * Hilt module installed in the singleton component that supplies one shared instance each of
 * default preferences, a JSON mapper, an HTTP client with a disk cache, analytics and crash
 * handlers, and a phone number helper. It also pulls in the bindings of ApiModule.
 */
package com.ixvadex.moph.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.moph.data.analytics.AnalyticsHandler
import com.ixvadex.moph.data.api.ApiModule
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

@InstallIn(SingletonComponent::class)
@Module(includes = [ApiModule::class])
object DataModule {

    @Provides
    @Singleton
    internal fun providesSharedPreferences(application: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Camel-case field names map to lowercase underscore keys, so a field userName reads and
     * writes the JSON key user_name.
     */
    @Provides
    @Singleton
    internal fun provideGson(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @Provides
    @Singleton
    internal fun provideOkHttpClient(application: Application): OkHttpClient {
        // The response cache lives in the app cache directory and is capped at 20 * 1024 * 1024 =
        // 20,971,520 bytes, that is 20 MiB.
        return OkHttpClient.Builder().cache(Cache(application.cacheDir, 20 * 1024 * 1024)).build()
    }

    @Provides
    @Singleton
    internal fun provideAnalyticsHandler(application: Application): AnalyticsHandler {
        return AnalyticsHandler.get(application)
    }

    @Provides
    @Singleton
    internal fun provideCrashlyticsHandler(application: Application): CrashlyticsHandler {
        return CrashlyticsHandler.get(application)
    }

    @Provides
    @Singleton
    internal fun providePhoneNumberHelper(@ApplicationContext context: Context): PhoneNumberHelper =
        PhoneNumberHelper(true, PhoneNumberUtil.createInstance(context))
}

package com.ixvadex.moph.util.security.encrypt

import android.app.Application
import androidx.security.crypto.MasterKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's encryptors: the unqualified one for data kept on the device, "2" for the API's AES
 * bodies, and the keystore-backed [StringToStringEncryptor] of the session's stored secrets.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class SecurityModule {

    @Binds
    internal abstract fun bindStringToStringEncryptor(
        encryptor: AndroidStringToStringEncryptor
    ): StringToStringEncryptor

    companion object {
        @Provides
        @Singleton
        internal fun provideEncryptor(): Encryptor<String, String> = CrossPlatformEncryptor()

        @Provides
        @Singleton
        @Named("2")
        internal fun provideCrossPlatformEncryptor(): Encryptor<String, String> = CrossPlatformEncryptor()

        @Provides
        @Named("iv")
        internal fun provideIV(): String = CryptLib.generateRandomIV(16)

        @Provides
        internal fun provideKeyAlias(): String = MasterKey.DEFAULT_MASTER_KEY_ALIAS

        @Provides
        @Singleton
        internal fun provideMasterKey(application: Application, alias: String): MasterKey =
            MasterKey.Builder(application, alias)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
    }
}

package com.ixvadex.moph.app

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands out the Application as [App], for classes that need App's own members.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    internal fun provideApp(application: Application): App = application as App
}

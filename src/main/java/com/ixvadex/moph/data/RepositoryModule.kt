/*
 * Hilt module that binds the preference-backed repository classes to the LanguageRepository and
 * SessionRepository interfaces in the singleton component, so anything that injects an interface
 * receives the Pref implementation.
 */
package com.ixvadex.moph.data

import com.ixvadex.moph.data.repository.PrefLanguageRepository
import com.ixvadex.moph.data.repository.PrefSessionRepository
import com.ixvadex.moph.data.repository.domain.LanguageRepository
import com.ixvadex.moph.data.repository.domain.SessionRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal abstract class RepositoryModule {
    @Binds
    abstract fun provideLanguageRepository(prefLanguageRepository: PrefLanguageRepository): LanguageRepository

    @Binds
    abstract fun provideSessionRepository(prefSessionRepository: PrefSessionRepository): SessionRepository
}

package com.ixvadex.moph.app

import android.app.Application
import com.google.gson.Gson
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.exception.AppExceptionFactory
import com.ixvadex.moph.util.security.encrypt.Encryptor
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Access to app-wide objects for code that Hilt does not inject (view models' error handling,
 * use cases, fragments). App hands the injected [DataHolder] over in onCreate, so none of these
 * may be read before App.onCreate.
 */
object AppInjections {
    private lateinit var holder: DataHolder

    fun init(holder: DataHolder) {
        this.holder = holder
    }

    val session: SessionRepository
        get() = holder.session.get()

    val appExceptionFactory: AppExceptionFactory
        get() = holder.appExceptionFactory.get()

    val appSessionNavigator: AppSessionNavigator
        get() = holder.appSessionNavigator.get()

    /**
     * Everything is Lazy: only the Application exists when App is injected.
     */
    class DataHolder @Inject constructor(
        internal val application: Application,
        internal val gson: Lazy<Gson>,
        @Named("Api") internal val apiGson: Lazy<Gson>,
        internal val appExceptionFactory: Lazy<AppExceptionFactory>,
        internal val appSessionNavigator: Lazy<AppSessionNavigator>,
        internal val session: Lazy<SessionRepository>,
        internal val localEncryptor: Lazy<Encryptor<String, String>>,
        @Named("2") internal val encryptor: Lazy<Encryptor<String, String>>
    )
}

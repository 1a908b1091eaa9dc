/*
 * Sets up the Hilt-injected application. On start it hands injected data to AppInjections,
 * reapplies a saved app language, installs the Coil image loader and notification channels, and
 * applies animation settings. Locale changes go through AppCompatDelegate and are mirrored in
 * LanguageRepository so that onCreate can restore them on the next launch. WorkManager gets the
 * Hilt worker factory through Configuration.Provider.
 */
package com.ixvadex.moph.app

import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import com.ixvadex.moph.data.repository.domain.LanguageRepository
import com.ixvadex.moph.features.app_prefrences.setAppDialogAnimation
import com.ixvadex.moph.features.app_prefrences.setCompilerAnimation
import com.ixvadex.moph.notification.firebase_messaging.MessagingService
import com.ixvadex.moph.util.image.Base64ImageMapper
import com.ixvadex.moph.util.security.encrypt.Encryptor
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {
    @Inject
    internal lateinit var hiltWorkerFactory: HiltWorkerFactory

    @Inject
    internal lateinit var dataHolder: AppInjections.DataHolder

    @Inject
    internal lateinit var localEncryptor: Encryptor<String, String>

    @Inject
    @Named("Images")
    lateinit var okHttpClientProvider: dagger.Lazy<OkHttpClient>

    @Inject
    lateinit var languagesRepo: LanguageRepository


    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)


    fun resetLocaleToDevice() {
        // An empty locale list makes AppCompat follow the system language again, and the
        // repository flag stops onCreate from forcing a saved language.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        languagesRepo.useDeviceLanguage()
    }

    /**
     * Updates application locale and language.
     */
    fun updateLocale(locale: Locale) {
        val appLocale = LocaleListCompat.create(locale)
        AppCompatDelegate.setApplicationLocales(appLocale)
        // Only the language code is stored, so any region is dropped: Locale("pt", "BR") is saved
        // as "pt" and restored as Locale("pt") on the next start.
        languagesRepo.language = locale.language
    }

    fun getResourcesForCurrentLocale(): Resources {
        // Returns resources from a context set to the app's chosen language instead of the plain
        // application resources.
        return ContextCompat.getContextForLanguage(this).resources
    }

    override fun onCreate() {
        // Hilt injects the fields during super.onCreate, so the injected members can only be used
        // after this call.
        super.onCreate()
        AppInjections.init(dataHolder)
        // A language is reapplied only when the user picked one instead of following the device
        // setting.
        if (!languagesRepo.usingDeviceLanguage) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale(languagesRepo.language)))
        }
        initImageLoader()
        initFirebaseMessaging()

        setCompilerAnimation()
        setAppDialogAnimation()
    }

    private fun initImageLoader() {
        // Coil calls this factory lazily, the first time the singleton loader is needed, and the
        // dagger.Lazy OkHttpClient is likewise built only at get().
        Coil.setImageLoader {
            ImageLoader.Builder(applicationContext)
                .okHttpClient(okHttpClientProvider.get())
                .diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
                .components {
                    // The mapper is registered for String data, so string image sources pass
                    // through it before they are fetched.
                    add(Base64ImageMapper(), String::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // ImageDecoder needs API 28; older versions fall back to GifDecoder.
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        }
    }

    private fun initFirebaseMessaging() {
        MessagingService.createNotificationChannels(this)
    }

    /**
     * Hands WorkManager the Hilt worker factory so that workers can receive injected dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(hiltWorkerFactory)
            .build()
}

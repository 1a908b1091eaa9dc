/*
 * Listens for system and per-app locale broadcasts and pushes the resulting language into the
 * injected `App`. `onReceive` first keeps only the two locale actions, then builds a locale list
 * from the intent on Android 13+ or from the device default on older versions. After the package
 * check, it either applies the closest supported locale or, when no list came with the intent,
 * resets the app to the device locale.
 */
package com.ixvadex.moph.util.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList

import androidx.core.os.LocaleListCompat

import com.ixvadex.moph.app.App

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint
class LocaleReceiver : Hilt_LocaleReceiver() {

    @Inject
    lateinit var app: App

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt base receiver injects `app` during this call, so it has to run before `app` is
        // read below.
        super.onReceive(context, intent)
        if (intent != null && (intent.action == Intent.ACTION_LOCALE_CHANGED ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    intent.action == Intent.ACTION_APPLICATION_LOCALE_CHANGED)
        ) {
            // On Android 13+, null means the intent carried no EXTRA_LOCALE_LIST, and that leads
            // to the device reset below. An extra that is present but reads back as null falls
            // back to the device default instead. Below 13 the list is always the current default
            // locale.
            val localeListCompat: LocaleListCompat? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> when {
                    intent.hasExtra(Intent.EXTRA_LOCALE_LIST) -> {
                        val locales: LocaleList? =
                            intent.getParcelableExtra(Intent.EXTRA_LOCALE_LIST, LocaleList::class.java)
                        if (locales != null) {
                            LocaleListCompat.wrap(locales)
                        } else LocaleListCompat.create(Locale.getDefault())
                    }

                    else -> null
                }

                else -> LocaleListCompat.create(Locale.getDefault())
            }
            // Before Android 13 the system-wide change carries no package name. From 13, a broadcast
            // whose EXTRA_PACKAGE_NAME is not this package is ignored, even if its action matched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                intent.action == Intent.ACTION_LOCALE_CHANGED ||
                intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME) == context.packageName
            ) {
                if (localeListCompat != null) {
                    // Picks the first entry of the list that appears in
                    // BuildConfig.LANGUAGE_CODES; if no entry matches, English is applied.
                    app.updateLocale(localeListCompat.resolveClosestAllowed())
                } else {
                    // Only reached on Android 13+ when the broadcast had no locale list extra.
                    app.resetLocaleToDevice()
                }
            }
        }
    }
}

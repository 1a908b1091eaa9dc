package com.ixvadex.moph.exception

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate

/**
 * Resources in the language the app is set to (AppCompat's application locales), so messages made
 * outside a screen follow a language changed in the app; the context's own when none is set.
 */
internal val Context.resourcesForCurrentLocale: Resources
    get() = AppCompatDelegate.getApplicationLocales()[0]?.let { locale ->
        createConfigurationContext(Configuration(resources.configuration).apply { setLocale(locale) }).resources
    } ?: resources

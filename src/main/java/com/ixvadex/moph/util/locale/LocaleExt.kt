package com.ixvadex.moph.util.locale

import android.content.Context

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat

import com.ixvadex.moph.BuildConfig

import java.util.Locale

/**
 * Resolves the first locale of this list that the app supports,
 * falling back to English.
 */
fun LocaleListCompat.resolveClosestAllowed(): Locale =
    getFirstMatch(BuildConfig.LANGUAGE_CODES) ?: Locale.ENGLISH

/**
 * Gets a resource in the app's language instead of the context's language.
 */
@Suppress("DEPRECATION")
fun Context.getAppLocaleString(@StringRes res: Int) =
    ContextCompat.getContextForLanguage(this).getString(res)

/**
 * Same as the single-argument version, but the format arguments are also applied in the app's
 * language.
 */
@Suppress("DEPRECATION")
fun Context.getAppLocaleString(@StringRes res: Int, vararg formatArgs: Any?) =
    ContextCompat.getContextForLanguage(this).getString(res, *formatArgs)

/**
 * Returns styled text as a CharSequence rather than a plain String.
 */
@Suppress("DEPRECATION")
fun Context.getAppLocaleText(@StringRes res: Int) =
    ContextCompat.getContextForLanguage(this).getText(res)

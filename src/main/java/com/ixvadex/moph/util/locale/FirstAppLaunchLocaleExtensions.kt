package com.ixvadex.moph.util.locale

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat

import com.ixvadex.moph.features.launch.RootActivity

import java.util.Locale

/**
 * Changes the app language to [locale], but only for the first app launch,
 * then restarts the app from [RootActivity].
 *
 * @return true means it will restart the app.
 */
fun RootActivity.firstLaunchChangeAppLanguageTo(locale: Locale) =
    if (!languagesRepo.wasDefaultLanguageSetByApp) {
        app.updateLocale(locale)
        // Set the flag before restarting, so the relaunched RootActivity takes the else branch and
        // does not restart again.
        languagesRepo.wasDefaultLanguageSetByApp = true

        // Replaces the whole task so every screen is recreated in the new locale. The zero
        // animations hide the restart.
        startActivity(
            Intent(this, RootActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            ),
            ActivityOptionsCompat
                .makeCustomAnimation(this, 0, 0)
                .toBundle()
        )
        true
    } else false

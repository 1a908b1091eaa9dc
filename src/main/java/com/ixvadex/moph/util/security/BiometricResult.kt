package com.ixvadex.moph.util.security

import android.content.Intent

/**
 * Outcome of a biometric check; ErrorWithSettings adds an intent that opens the relevant system
 * settings.
 */
sealed class BiometricResult {

    object Success : BiometricResult()
    object Cancelled : BiometricResult()
    data class Error(val message: CharSequence) : BiometricResult()
    data class ErrorWithSettings(val message: CharSequence, val intent: Intent) : BiometricResult()

}

/*
 * Shows a class 2 (weak) biometric prompt from a fragment and maps the outcome to a
 * BiometricResult. The suspend call returns normally on success. Prompt errors are sorted by code
 * into a cancellation, a settings-linked error or a plain error with the system message. An
 * AuthPromptFailureException becomes a generic failure message.
 */
@file:JvmName("BiometricExtKt")

package com.ixvadex.moph.util.security

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.biometric.auth.AuthPromptErrorException
import androidx.biometric.auth.AuthPromptFailureException
import androidx.biometric.auth.authenticateWithClass2Biometrics
import androidx.fragment.app.Fragment
import com.ixvadex.moph.R

suspend fun Fragment.performBiometricVerification(): BiometricResult {
    return try {
        val title = getString(R.string.biometric_title)
        val cancelButtonText = getString(R.string.cancel)
        authenticateWithClass2Biometrics(title, cancelButtonText)
        BiometricResult.Success
    } catch (error: AuthPromptErrorException) {
        when (error.errorCode) {
            // No biometrics are enrolled, so the attached intent lets the caller send the user to
            // enroll.
            BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricResult.ErrorWithSettings(error.errorMessage, getBiometricEnrollmentIntent())
            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricResult.Cancelled
            else -> BiometricResult.Error(error.errorMessage)
        }
    } catch (unrecoverableError: AuthPromptFailureException) {
        BiometricResult.Error(getString(R.string.biometric_failed_message))
    }
}

/**
 * From API 30, enrollment opens directly, restricted to weak biometrics to match the prompt; older
 * versions open security settings.
 */
private fun getBiometricEnrollmentIntent(): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BIOMETRIC_WEAK
                )
            }
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }

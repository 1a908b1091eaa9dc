/*
 * Turns Material alert dialogs into suspending calls. Each function builds and shows a dialog from
 * the component's androidContext, then suspends until a button or a dialog cancel resumes the
 * continuation. When androidContext is null, no dialog is shown and the coroutine is cancelled, so
 * it does not stay suspended.
 */
package com.ixvadex.moph.ui.alert

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixvadex.moph.app.base.AndroidComponent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Resumes with true for the positive button and false for the negative button or a cancel. The
 * isActive check in the cancel listener keeps it from resuming a second time.
 */
public suspend fun AndroidComponent.showConfirmationDialogAndSuspend(
    message: CharSequence,
    positiveButtonText: CharSequence,
    negativeButtonText: CharSequence
): Boolean = suspendCancellableCoroutine { cont ->
    val dialog = androidContext?.run {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> cont.resume(true) }
            .setNegativeButton(negativeButtonText) { _, _ -> cont.resume(false) }
            .setOnCancelListener { if (cont.isActive) cont.resume(false) }
            .create()
            .apply { show() }
    }
    if (dialog == null) cont.cancel()
}

public suspend fun AndroidComponent.showAlertDialogAndSuspend(
    message: CharSequence,
    buttonText: CharSequence
): Unit = suspendCancellableCoroutine { cont ->
    val dialog = androidContext?.run {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> cont.resume(Unit) }
            .setOnCancelListener { if (cont.isActive) cont.resume(Unit) }
            .create()
            .apply { show() }
    }
    if (dialog == null) cont.cancel()
}

/**
 * The cancel listener is set before builder runs, so builder may replace it. Builder must resume
 * cont from its own buttons; otherwise the caller stays suspended until cancellation.
 */
public suspend fun <T> AndroidComponent.showDialogForResultAndSuspend(
    builder: (MaterialAlertDialogBuilder, CancellableContinuation<T>) -> Unit
): T =
    suspendCancellableCoroutine { cont ->
        val dialog = androidContext?.run {
            MaterialAlertDialogBuilder(this)
                .setOnCancelListener { cont.cancel() }
                .apply { builder(this, cont) }
                .create()
                .apply { show() }
        }
        if (dialog == null) cont.cancel()
    }

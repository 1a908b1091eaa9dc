/*
 * Follows the same order as the CoroutineScope extension execute, but is inline, so the callbacks
 * are inlined at the call site, and crossinline forbids non-local returns from them.
 */
package com.ixvadex.moph.ui

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import java.util.concurrent.CancellationException

/**
 * Executes the given [useCase] with [params].
 */
suspend inline fun <P : Any, R : Any> execute(
    crossinline onLoading: suspend () -> Unit,
    useCase: SuspendableUseCase<R, P>,
    params: P,
    crossinline onSuccess: suspend (R) -> Unit,
    crossinline onError: suspend (Throwable) -> Unit
) = try {
    onLoading()
    val result: R = useCase.execute(params)
    onSuccess(result)
} catch (throwable: Throwable) {
    // Rethrowing keeps cancellation from being reported to onError as an ordinary failure.
    if (throwable is CancellationException) {
        throw throwable
    } else {
        onError(throwable)
    }
}

/*
 * Runs a suspendable use case once: onLoading, then onSuccess with its result, or onError on
 * failure. Cancellation is rethrown so the calling coroutine still stops.
 */
package com.ixvadex.moph.ui

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Executes the given [useCase] with [params].
 */
suspend fun <P : Any, R : Any> CoroutineScope.execute(
    onLoading: suspend () -> Unit,
    useCase: SuspendableUseCase<R, P>,
    params: P,
    onSuccess: suspend (R) -> Unit,
    onError: suspend (Throwable) -> Unit
) = try {
    onLoading()
    val result: R = useCase.execute(params)
    onSuccess(result)
} catch (throwable: Throwable) {
    // Exceptions thrown by onLoading or onSuccess also land here and are passed to onError.
    if (throwable is CancellationException) {
        throw throwable // Let cancellation propagate
    } else {
        onError(throwable)
    }
}

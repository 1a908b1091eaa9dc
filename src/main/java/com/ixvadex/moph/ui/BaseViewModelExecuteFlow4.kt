/*
 * Starts a flow-returning use case and collects it in a new coroutine launched in scope, so the
 * call returns once collection is launched, not when the flow ends. Each emitted value goes to
 * onSuccess and errors go to onError.
 */
package com.ixvadex.moph.ui

import com.ixvadex.moph.app.usecase.SuspendableFlowUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Executes the given [SuspendableFlowUseCase] with [params] and collects the resulting flow in [scope].
 */
suspend fun <P : Any, R : Any> executeFlow(
    scope: CoroutineScope,
    onLoading: suspend () -> Unit,
    useCase: SuspendableFlowUseCase<R, P>,
    params: P,
    onSuccess: suspend (R) -> Unit,
    onError: suspend (Throwable) -> Unit
) {
    try {
        onLoading()
        // catch comes after onEach, so it also reports exceptions thrown by onSuccess, and
        // collection stops after the first error.
        useCase.execute(params)
            .onEach { onSuccess(it) }
            .catch { onError(it) }
            .launchIn(scope)
    } catch (throwable: Throwable) {
        // Only failures before launch reach this block, from onLoading, execute or launchIn.
        if (throwable is CancellationException) {
            throw throwable // Let cancellation propagate
        } else {
            onError(throwable)
        }
    }
}

/*
 * Launches a coroutine that posts Loading, then collects the use case's flow and posts each value
 * as Success through success(). Failures during setup or collection go to handleError, which maps
 * them to an AppException and either restarts the session or posts an Error that carries the retry
 * action.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.usecase.SuspendableFlowUseCase
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Posts Loading, then every emitted value as Success; failures become Error
 * unless the session is invalid, in which case the session is restarted.
 */
internal inline fun <P : Any, R : Any> BaseViewModel.executeFlowResource(
    useCase: SuspendableFlowUseCase<R, P>,
    params: P,
    liveData: MutableLiveData<Resource<R>>,
    checkInvalidSession: Boolean,
    noinline retryAction: () -> Unit
) {
    viewModelScope.launch {
        runCatching {
            liveData.value = Resource.Loading(null)
            // runCatching guards only creating the flow and launching its collector; errors thrown
            // during collection are handled by the catch operator instead.
            useCase
                .execute(params)
                .onEach { liveData.success(it) }
                .catch { handleError(it, liveData, checkInvalidSession, retryAction) }
                // collected in the scope of this launched coroutine
                .launchIn(this@launch)
        }.exceptionOrNull()?.let { e ->
            if (e is CancellationException) {
                // Rethrowing lets cancellation of viewModelScope stop the coroutine instead of
                // being posted to the UI as an Error.
                throw e
            }
            handleError(e, liveData, checkInvalidSession, retryAction)
        }
    }
}

internal fun <R : Any> handleError(
    e: Throwable,
    liveData: MutableLiveData<Resource<R>>,
    checkInvalidSession: Boolean,
    retryAction: () -> Unit
) {
    val appException = AppInjections.appExceptionFactory.make(e)
    if (checkInvalidSession) {
        val appSessionNavigator = AppInjections.appSessionNavigator
        // When checkInvalidSession is true and the code is an invalid-token case, no Error is
        // posted, so liveData keeps its last value, such as Loading.
        if (AppException.Code.invalidTokenCases.contains(appException.code)) {
            appSessionNavigator.invalidateSessionAndRestart(appException)
            return
        }
    }
    val error = Resource.Error(appException.userMessage, appException.code, retryAction)
    error.sourceException = appException
    liveData.value = error
}

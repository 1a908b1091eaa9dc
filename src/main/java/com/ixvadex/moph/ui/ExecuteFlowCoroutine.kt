/*
 * Starts a use case's flow in the caller's coroutine scope and routes its outcome into LiveData.
 * Invoking it marks liveData as Loading, builds the flow from params, passes each emitted value to
 * onSuccess and starts collection without waiting for it. Errors raised during collection go to an
 * ExecuteFlowErrorHandler. Errors raised while building or launching the flow are caught here and
 * handled by the same rule: end the session or post an error.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.usecase.SuspendableFlowUseCase
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * As a suspend CoroutineScope.() -> Unit, an instance can be passed directly as the block of a
 * coroutine builder such as launch.
 */
internal class ExecuteFlowCoroutine(
    private val useCase: SuspendableFlowUseCase,
    private val params: Any?,
    private val onSuccess: suspend (Any?) -> Unit,
    private val liveData: MutableLiveData<Resource<out Any?>?>,
    private val model: BaseViewModel,
    private val errorLiveData: MutableLiveData<Resource<out Any?>?>,
    private val checkInvalidSession: Boolean,
    private val retryAction: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            liveData.value = Resource.Loading(null)
            // launchIn returns at once, so later collection failures never reach runCatching; only
            // the catch operator sees them.
            useCase.execute(params)
                .onEach(onSuccess)
                .catch(
                    ExecuteFlowErrorHandler(
                        model,
                        errorLiveData,
                        checkInvalidSession,
                        retryAction
                    )
                )
                .launchIn(scope)
        }.onFailure { error ->
            if (error is CancellationException) {
                // Rethrowing keeps a cancelled coroutine cancelled instead of reporting the
                // cancellation as an error the user would see.
                throw error
            }

            val causeEx = AppInjections.appExceptionFactory.make(error)
            if (checkInvalidSession) {
                val appSessionNavigator = AppInjections.appSessionNavigator
                // Invalid-token codes end the session instead of posting an error.
                if (AppException.Code.invalidTokenCases.contains(causeEx.code)) {
                    appSessionNavigator.invalidateSessionAndRestart(causeEx)
                } else {
                    errorLiveData.value =
                        Resource.Error(
                            causeEx.userMessage,
                            causeEx.code,
                            retryAction
                        ).apply { sourceException = causeEx }
                }
            } else {
                errorLiveData.value =
                    Resource.Error(causeEx.userMessage, causeEx.code, retryAction)
                        .apply { sourceException = causeEx }
            }
        }
    }
}

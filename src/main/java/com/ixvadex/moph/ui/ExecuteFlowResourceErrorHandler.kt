/*
 * Applies the same error rule as ExecuteFlowErrorHandler to a failed flow. It maps the throwable,
 * ends the session for invalid-token codes, and otherwise posts an Error resource with retryAction
 * to liveData.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import kotlinx.coroutines.flow.FlowCollector

internal class ExecuteFlowResourceErrorHandler(
    private val model: BaseViewModel,
    private val liveData: MutableLiveData<Resource<out Any?>?>,
    private val checkInvalidSession: Boolean,
    private val retryAction: () -> Unit
) : suspend FlowCollector<Any?>.(Throwable) -> Unit {
    /**
     * The collector is ignored, and because nothing is emitted the flow completes after the error.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        val causeEx = AppInjections.appExceptionFactory.make(e)
        if (checkInvalidSession) {
            val appSessionNavigator = AppInjections.appSessionNavigator
            // A code in invalidTokenCases restarts the session and leaves liveData unchanged.
            if (AppException.Code.invalidTokenCases.contains(causeEx.code)) {
                appSessionNavigator.invalidateSessionAndRestart(causeEx)
            } else {
                liveData.value =
                    Resource.Error(causeEx.userMessage, causeEx.code, retryAction)
                        .apply { sourceException = causeEx }
            }
        } else {
            liveData.value = Resource.Error(causeEx.userMessage, causeEx.code, retryAction)
                .apply { sourceException = causeEx }
        }
    }

}

/*
 * Handles an exception caught inside a use-case flow. It maps the exception through
 * appExceptionFactory, then either restarts the session or posts a Resource.Error carrying the
 * mapped exception. It never emits to the collector, so the flow completes once this handler
 * returns.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import kotlinx.coroutines.flow.FlowCollector

internal class ExecuteFlowErrorHandler(
    private val model: BaseViewModel,
    private val liveData: MutableLiveData<Resource<out Any?>?>,
    private val checkInvalidSession: Boolean,
    private val retryAction: () -> Unit
) : suspend FlowCollector<Any?>.(Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        val causeEx = AppInjections.appExceptionFactory.make(e)
        if (checkInvalidSession) {
            val appSessionNavigator = AppInjections.appSessionNavigator
            // Invalid token errors end the session instead of being shown
            if (AppException.Code.invalidTokenCases.contains(causeEx.code)) {
                appSessionNavigator.invalidateSessionAndRestart(causeEx)
            } else {
                liveData.value =
                    Resource.Error(causeEx.userMessage, causeEx.code, retryAction)
                        .apply { sourceException = causeEx }
            }
        } else {
            // Without session checking, invalid-token errors are also posted as errors, with
            // retryAction attached so the UI can run the request again.
            liveData.value = Resource.Error(causeEx.userMessage, causeEx.code, retryAction)
                .apply { sourceException = causeEx }
        }
    }
}

/*
 * Suspends until GetJobsCallback resumes with a JobsDTO or an exception. The cancellation hook is
 * registered before enqueue, so cancelling the coroutine cancels the OkHttp call even while it is
 * in flight.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.JobsDTO

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call

internal suspend fun performGetJobsCall(
    call: Call,
    caller: ApiCaller,
    responseDecryption: ApiCallerEncryption,
) = suspendCancellableCoroutine<JobsDTO> { continuation ->
    continuation.invokeOnCancellation {
        call.cancel()
    }
    call.enqueue(GetJobsCallback(caller = caller, responseDecryption = responseDecryption, continuation = continuation))
}

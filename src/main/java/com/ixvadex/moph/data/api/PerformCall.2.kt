/*
 * Suspends until the enqueued OkHttp call completes, returning the SendPinMedTrackDTO or throwing
 * whatever the callback resumes with.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

internal suspend fun performCall(
    call: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): SendPinMedTrackDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CancelCallHandler(call))

        call.enqueue(SendPinMedTrackCallback(caller, encryption, continuation))
    }
}

package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

/**
 * Enqueues [call] and suspends until [MainApiVerifyPinMedTrackCallback] resumes with the result.
 * Cancelling the coroutine cancels the call.
 */
internal suspend fun verifyPinMedTrackPost(call: Call, caller: ApiCaller, responseDecryption: ApiCallerEncryption): MedTrackDetailsDTO {
    // The continuation is resumed exactly once, either by onResponse or by onFailure.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        // The cancellation hook is registered before enqueueing, so a cancel that races with the
        // start still cancels the call.
        call.enqueue(MainApiVerifyPinMedTrackCallback(caller, responseDecryption, continuation))
    }
}

package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

/**
 * Enqueues the terms call and suspends until [GetTermsCallback] resumes with the parsed result or
 * a failure.
 */
suspend fun getTermsPerformCall(
    call: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): StaticPagesDTO = suspendCancellableCoroutine { continuation ->
    // Cancels the call when the coroutine is cancelled.
    continuation.invokeOnCancellation(CallCanceller(call))

    // Begin call request.
    call.enqueue(GetTermsCallback(caller, encryption, continuation))
}

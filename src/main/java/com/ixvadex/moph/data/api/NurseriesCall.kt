package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.NurseriesDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

/**
 * Enqueues the call and suspends until [NurseriesCallback] resumes with the result;
 * cancelling the coroutine cancels the call.
 */
suspend fun Call.awaitNurseries(caller: ApiCaller, encryption: ApiCallerEncryption): NurseriesDTO =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(NurseriesFilterCancelAction(this))
        // The cancel handler is registered before enqueueing, so a cancellation at any point still
        // cancels the HTTP call.
        enqueue(NurseriesCallback(caller, encryption, continuation))
    }

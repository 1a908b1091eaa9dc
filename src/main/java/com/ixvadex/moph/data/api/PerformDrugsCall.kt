/*
 * Suspends until an enqueued OkHttp call produces a DrugDTO through DrugsResponseCallback. The
 * cancel hook is registered before the call is enqueued, so cancelling the coroutine at any point
 * also cancels the HTTP call.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.DrugDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

internal suspend inline fun performDrugsCall(
    call: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): DrugDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(
            DrugsResponseCallback(caller, encryption, continuation)
        )
    }
}

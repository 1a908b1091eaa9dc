/*
 * Suspends the coroutine until an enqueued OkHttp call completes, with SetPlayerIdCallback
 * resuming it, and cancels the HTTP call if the coroutine is cancelled first.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend inline fun okhttp3.Call.await(
    caller: ApiCaller,
    encryption: ApiCallerEncryption
) =
    suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }

        enqueue(SetPlayerIdCallback(caller, encryption, continuation))
    }

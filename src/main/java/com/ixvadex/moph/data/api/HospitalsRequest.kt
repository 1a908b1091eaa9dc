/*
 * Suspends until an OkHttp call finishes, then returns its parsed hospital list or throws its
 * failure.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

suspend fun performHospitalsRequest(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): List<HospitalsDTO> =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            // The cancellation hook is registered before enqueueing, so a coroutine cancelled at
            // any point also cancels the OkHttp call.
            call.enqueue(HospitalsCallback(caller, encryption, continuation))
        }

/*
 * Suspends until this OkHttp call finishes, enqueuing it with HomePageDataCallback, which resumes
 * with the decoded MainDTO or an error.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.MainDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

suspend fun Call.awaitHomePageResponse(
    caller: ApiCaller, responseDecryption: ApiCallerEncryption
): MainDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CallCanceller(this))
        enqueue(HomePageDataCallback(caller, responseDecryption, continuation))
    }
}

/*
 * Suspends until an enqueued OkHttp call produces app settings: AppSettingCallback resumes the
 * coroutine with the decoded DTO or an error, and cancelling the coroutine cancels the call.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.AppSettingsDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

suspend fun Call.awaitAppSetting(caller: ApiCaller, encryption: ApiCallerEncryption):AppSettingsDTO =  suspendCancellableCoroutine<AppSettingsDTO>{ continuation ->
    continuation.invokeOnCancellation(CallCancelHandler(this))
    enqueue(AppSettingCallback(caller, encryption, continuation))
}

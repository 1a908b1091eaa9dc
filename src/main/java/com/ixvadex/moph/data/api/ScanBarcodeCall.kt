/*
 * Suspends until the enqueued OkHttp call completes, and ScanBarcodeCallback resumes the coroutine
 * with a ScanDrugDTO or an exception.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

suspend inline fun Call.ScanBarcodeCall(caller: ApiCaller, responseDecryption: ApiCallerEncryption): ScanDrugDTO {
	return suspendCancellableCoroutine { continuation ->
		continuation.invokeOnCancellation { cancel() }
		enqueue(ScanBarcodeCallback(caller, responseDecryption, continuation))
	}
}

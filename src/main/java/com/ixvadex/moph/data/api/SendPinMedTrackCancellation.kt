/*
 * A cancellation handler that cancels the wrapped OkHttp call, whatever the cause.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class SendPinMedTrackCancellation(private val call: Call): (Throwable) -> Unit {
	override fun invoke(cause: Throwable) {
		call.cancel()
	}
}

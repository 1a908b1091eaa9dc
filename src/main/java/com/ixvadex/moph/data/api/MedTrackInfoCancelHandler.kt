/*
 * Cancels the wrapped OkHttp call whenever invoked and ignores the given throwable.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

internal class MedTrackInfoCancelHandler(
    private val call: Call
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        call.cancel()
    }
}

package com.ixvadex.moph.data.api

import okhttp3.Call

/**
 * Cancels the scan barcode call when the waiting coroutine is cancelled.
 */
class ScanBarcodeCancellation(private val call: Call) : (Throwable?) -> Unit {

    /**
     * The cause is ignored; any cancellation aborts the pending request.
     */
    override fun invoke(t: Throwable?) {
        call.cancel()
    }
}

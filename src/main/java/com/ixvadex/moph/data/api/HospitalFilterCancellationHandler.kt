/*
 * Cancels the wrapped OkHttp call whenever invoked; the cause is ignored.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

private class HospitalFilterCancellationHandler(
        private val call: Call) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        call.cancel()
    }
}

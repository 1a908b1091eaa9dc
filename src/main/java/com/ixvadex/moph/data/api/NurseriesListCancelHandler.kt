/*
 * Callable cancel handler that cancels its OkHttp call whenever invoked.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

internal class NurseriesListCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}

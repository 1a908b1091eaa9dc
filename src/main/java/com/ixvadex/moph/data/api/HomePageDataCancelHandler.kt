/*
 * Cancellation hook that cancels its OkHttp call whenever it is invoked, ignoring the cause.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

private class HomePageDataCancelHandler(
    private val call: Call
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

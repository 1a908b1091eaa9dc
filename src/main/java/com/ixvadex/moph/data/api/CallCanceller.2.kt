package com.ixvadex.moph.data.api

import okhttp3.Call

/**
 * The cause is ignored; any cancellation of the coroutine cancels the call.
 */
internal class CallCanceller(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

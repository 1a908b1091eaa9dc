/*
 * Adapts an OkHttp call into a handler that cancels it whenever invoked, ignoring the cause.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class CallCanceller(private val call: Call) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }

}

/*
 * Cancels the wrapped OkHttp call whenever invoked, whatever cause it gets.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class CallCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

/*
 * Cancels the wrapped OkHttp call when invoked; the cause is ignored.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class CancelNurserySectionCall(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

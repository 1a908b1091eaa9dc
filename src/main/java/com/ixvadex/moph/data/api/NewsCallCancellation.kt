/*
 * Cancels the wrapped OkHttp call when invoked and ignores the given throwable.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class NewsCallCancellation(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}

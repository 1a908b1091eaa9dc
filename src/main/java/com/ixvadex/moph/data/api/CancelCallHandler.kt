/*
 * Cancels the wrapped OkHttp call when invoked, ignoring any cause.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

internal class CancelCallHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

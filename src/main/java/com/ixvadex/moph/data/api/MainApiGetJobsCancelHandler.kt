/*
 * Cancels the wrapped OkHttp call when invoked, whatever cause is passed.
 */
package com.ixvadex.moph.data.api

import kotlin.Unit
import okhttp3.Call

class MainApiGetJobsCancelHandler(private val call: Call): Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

/*
 * Wraps an OkHttp call in a function that cancels it, ignoring the throwable it receives.
 */
package com.ixvadex.moph.data.api

import kotlin.Unit
import okhttp3.Call

internal class MainApiGetNurseriesCancel(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        call.cancel()
    }
}

/*
 * Cancels the wrapped OkHttp call each time it is invoked, ignoring the cause it receives.
 */
package com.ixvadex.modules.api.apicaller.request

import okhttp3.Call

class PatchCallCanceller(private val call: Call): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

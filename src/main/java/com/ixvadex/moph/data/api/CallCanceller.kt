package com.ixvadex.moph.data.api

import okhttp3.Call

/**
 * Cancels the call on any completion cause, including null for normal completion.
 */
class CallCanceller(private val call: Call) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }

}

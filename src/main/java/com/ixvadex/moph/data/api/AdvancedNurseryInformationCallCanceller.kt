/*
 * Cancels the wrapped OkHttp call when invoked, whatever cause is passed.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class AdvancedNurseryInformationCallCanceller(private val call: Call) :
    (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

/*
 * Cancels the wrapped OkHttp call whenever invoked, ignoring the cause, to fit cancellation
 * handler signatures.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

class OnboardingCancellation(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

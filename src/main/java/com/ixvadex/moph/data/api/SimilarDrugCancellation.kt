/*
 * Function object that cancels the wrapped OkHttp call on every invocation, ignoring the
 * throwable.
 */
package com.ixvadex.moph.data.api

internal class SimilarDrugCancellation(
    private val call: okhttp3.Call,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}

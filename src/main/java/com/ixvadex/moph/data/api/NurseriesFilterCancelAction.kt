package com.ixvadex.moph.data.api

import okhttp3.Call

/** Cancels the HTTP call when the waiting coroutine is cancelled. */
class NurseriesFilterCancelAction(
    private val call: Call
) : Function1<Throwable?, Unit> {

    /**
     * The cause is ignored; any cancellation, with or without a throwable, cancels the call.
     */
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }

}

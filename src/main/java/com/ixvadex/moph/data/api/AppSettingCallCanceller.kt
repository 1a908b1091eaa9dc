/*
 * Returns a cancellation handler that cancels the given OkHttp call and ignores the cause.
 */
package com.ixvadex.moph.data.api

import okhttp3.Call

@Suppress("FunctionName")
internal fun AppSettingCallCanceller(call: Call): (cause: Throwable) -> Unit = { call.cancel() }

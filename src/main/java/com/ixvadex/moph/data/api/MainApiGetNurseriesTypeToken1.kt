/*
 * The subclass captures Map<String, Any?> so Gson can decode untyped JSON objects.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class MainApiGetNurseriesTypeToken1 : TypeToken<Map<String, Any?>>()

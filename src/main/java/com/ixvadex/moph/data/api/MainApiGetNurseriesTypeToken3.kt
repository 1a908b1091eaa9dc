/*
 * The subclass captures a list of string-keyed maps so Gson can decode a JSON array of objects.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class MainApiGetNurseriesTypeToken3 : TypeToken<List<Map<String, Any?>>>()

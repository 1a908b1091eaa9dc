/*
 * Captures the generic type List<Map<String, Any>> so Gson can parse JSON arrays of objects.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class MapListTypeToken2 :
    TypeToken<List<Map<String, Any>>>()

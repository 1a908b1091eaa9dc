package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * Captures List<Map<String, Any>> for Gson; each JSON array element becomes a map.
 */
internal open class MapListTypeToken: TypeToken<List<Map<String, Any>>>()

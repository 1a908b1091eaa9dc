package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * A subclass keeps the generic map type at runtime for Gson, which erasure would otherwise lose.
 */
class MapTypeToken : TypeToken<Map<String, Any?>>()

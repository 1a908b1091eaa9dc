/*
 * Gson type token for a list of string-keyed maps, with JvmWildcard forcing Java wildcard types.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class SimilarDrugMapListTypeToken :
    TypeToken<List<@JvmWildcard Map<String, @JvmWildcard Any?>>>()

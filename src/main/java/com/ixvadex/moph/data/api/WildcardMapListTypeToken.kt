/*
 * Gson type for List<Map<String, Any>>, read when DataObject elements are wildcard-bounded.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal open class WildcardMapListTypeToken: TypeToken<List<Map<String, Any>>>()

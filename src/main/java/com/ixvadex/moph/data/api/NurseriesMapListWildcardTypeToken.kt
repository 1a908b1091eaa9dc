/*
 * Gson token for lists of maps, used by the wildcard DataObject branch.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@PublishedApi
internal class NurseriesMapListWildcardTypeToken : TypeToken<List<Map<String, Any>>>()

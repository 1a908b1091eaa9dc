/*
 * Subclassing TypeToken captures List<Map<String, Any>> as a runtime type for Gson.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class PlayerIdMapListWildcardTypeToken : TypeToken<List<Map<String, Any>>>()

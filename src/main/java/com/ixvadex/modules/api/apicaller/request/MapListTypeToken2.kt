/*
 * Gson type token for a list of string-keyed maps, used with wildcard element types.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

internal class MapListTypeToken2 : TypeToken<List<Map<String, Any>>>()

/*
 * Gson type token describing a JSON array of objects as string-keyed maps.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

internal class MapListTypeToken : TypeToken<List<Map<String, Any>>>()

/*
 * Gson type token reading a single JSON object as a string-keyed map.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

internal class MapTypeToken : TypeToken<Map<String, Any>>()

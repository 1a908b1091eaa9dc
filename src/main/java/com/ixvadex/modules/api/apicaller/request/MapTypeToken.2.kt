package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

/**
 * Gson type for a JSON object read as a string-keyed map.
 */
class MapTypeToken : TypeToken<Map<String, Any>>()

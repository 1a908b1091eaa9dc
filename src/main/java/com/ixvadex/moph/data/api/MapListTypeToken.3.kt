package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * Gson target for a JSON array of objects, each later wrapped in a DataObject.
 */
class MapListTypeToken :
    TypeToken<List<Map<String, Any>>>()

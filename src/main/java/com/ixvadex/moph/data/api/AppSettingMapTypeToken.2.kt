package com.ixvadex.moph.data.api

/**
 * The subclass keeps Map<String, Any?> at runtime, so Gson reads JSON objects as maps.
 */
class AppSettingMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, Any?>?>() {


}

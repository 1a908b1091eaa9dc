/*
 * Gson type token describing a nullable list of string-keyed maps.
 */
package com.ixvadex.moph.data.api

class MapListTypeToken : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>?>() {


}

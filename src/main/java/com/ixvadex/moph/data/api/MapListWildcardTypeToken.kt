/*
 * Gson type token with the same list-of-maps type as MapListTypeToken.
 */
package com.ixvadex.moph.data.api

class MapListWildcardTypeToken : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>?>() {


}

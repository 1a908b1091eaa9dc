/*
 * Gson type token for a nullable list of nullable string-keyed maps.
 */
package com.ixvadex.moph.data.api

private class HospitalFilterMapListTypeToken : com.google.gson.reflect.TypeToken<List<Map<String, Any?>?>?>()

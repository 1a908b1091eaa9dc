/*
 * Gson type token for a nullable list of nullable maps keyed by strings.
 */
package com.ixvadex.moph.data.api

private class HospitalFilterWildcardMapListTypeToken : com.google.gson.reflect.TypeToken<List<Map<String, Any?>?>?>()

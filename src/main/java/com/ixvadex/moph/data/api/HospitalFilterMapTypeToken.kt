/*
 * Gson type token for a nullable map from string keys to nullable values.
 */
package com.ixvadex.moph.data.api

private class HospitalFilterMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, Any?>?>()

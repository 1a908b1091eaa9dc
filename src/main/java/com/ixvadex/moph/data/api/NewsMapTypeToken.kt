/*
 * Gson type token for a nullable map with String keys.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class NewsMapTypeToken : TypeToken<Map<String, *>?>()

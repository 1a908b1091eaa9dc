/*
 * Gson type token for a nullable list of String-keyed maps.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class NewsWildcardMapListTypeToken : TypeToken<List<Map<String, *>>?>()

/*
 * Gson type token for one string-keyed map whose values are declared as a Java wildcard.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class SimilarDrugMapTypeToken :
    TypeToken<Map<String, @JvmWildcard Any?>>()

/*
 * Gson type token for a list of string-keyed maps, with Java wildcards on elements and values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class SimilarDrugMapListWildcardTypeToken : TypeToken<List<@JvmWildcard Map<String, @JvmWildcard Any?>>>()

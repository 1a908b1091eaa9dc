/*
 * Gson type token for a JSON array read as a list of string-keyed maps.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class WildcardDrugMapListTypeToken : TypeToken<List<Map<String, Any?>>>()

/*
 * Captures a list of string-keyed value maps as a Gson type.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class WildcardDataObjectListTypeToken : TypeToken<List<Map<String, Any?>>>()

/*
 * Captures a list of string-keyed maps as a Gson type.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class DataObjectListTypeToken : TypeToken<List<Map<String, Any?>>>()

/*
 * Gson type token for a JSON array of objects read as string-keyed maps.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class DrugMapListTypeToken : TypeToken<List<Map<String, Any?>>>()

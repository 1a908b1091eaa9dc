/*
 * Gson type token for one JSON object read as a string-keyed map with nullable values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class DrugMapTypeToken : TypeToken<Map<String, Any?>>()

/*
 * Gson token used to read a JSON array of string-keyed maps.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@PublishedApi
internal class NurseriesMapListTypeToken : TypeToken<List<Map<String, Any>>>()

/*
 * This also captures a list of string-keyed maps, for Gson to decode a JSON array of objects.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class MainApiGetNurseriesTypeToken4 : TypeToken<List<Map<String, Any?>>>()

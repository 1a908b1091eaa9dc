/*
 * Gson token used to read one JSON object as Map<String, Any>.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@PublishedApi
internal class NurseriesMapTypeToken : TypeToken<Map<String, Any>>()

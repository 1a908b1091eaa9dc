/*
 * Captures Map<String, Any?> as a runtime Type for Gson to parse into.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class MedTrackInfoMapTypeToken : TypeToken<Map<String, Any?>>()

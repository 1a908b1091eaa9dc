/*
 * Subclassing TypeToken captures Map<String, Any> as a runtime type for Gson.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class PlayerIdMapTypeToken : TypeToken<Map<String, Any>>()

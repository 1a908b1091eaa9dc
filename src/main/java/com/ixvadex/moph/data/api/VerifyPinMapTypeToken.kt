/*
 * Keeps the Map<String, Any> type at runtime for Gson deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class VerifyPinMapTypeToken : TypeToken<Map<String, Any>>()

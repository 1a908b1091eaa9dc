/*
 * Keeps the List<Map<String, Any>> type at runtime for Gson deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class VerifyPinMapListTypeToken : TypeToken<List<Map<String, Any>>>()

/*
 * Gson type token keeping List<Map<String, Any>> available at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class VerifyPinWildcardMapListTypeToken : TypeToken<List<Map<String, Any>>>()

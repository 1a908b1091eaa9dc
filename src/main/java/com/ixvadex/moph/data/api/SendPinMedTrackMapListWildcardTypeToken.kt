/*
 * Gson type token for List<Map<String, Any?>>; no wildcard appears in its type.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class SendPinMedTrackMapListWildcardTypeToken(): TypeToken<List<Map<String, Any?>>>()

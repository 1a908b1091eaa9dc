/*
 * Gson type token for a list of string-keyed maps with nullable values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class SendPinMedTrackMapListTypeToken(): TypeToken<List<Map<String, Any?>>>()

/*
 * Gson type token for a single JSON object read as Map<String, Any?>.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class SendPinMedTrackMapTypeToken(): TypeToken<Map<String, Any?>>()

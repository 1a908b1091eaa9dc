/*
 * Gson type token that captures SendPinMedTrackDTO for decoding a response body.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO

class SendPinMedTrackDtoTypeToken(): TypeToken<SendPinMedTrackDTO>()

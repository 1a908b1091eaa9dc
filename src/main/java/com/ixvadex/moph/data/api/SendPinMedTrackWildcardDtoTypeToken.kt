/*
 * Gson type token for SendPinMedTrackDTO; its captured type has no wildcard.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO

class SendPinMedTrackWildcardDtoTypeToken(): TypeToken<SendPinMedTrackDTO>()

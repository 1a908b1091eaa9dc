/*
 * Gson type token describing MedTrackDetailsDTO for deserializing response data.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

internal class VerifyPinMedTrackDetailsTypeToken : TypeToken<MedTrackDetailsDTO>()

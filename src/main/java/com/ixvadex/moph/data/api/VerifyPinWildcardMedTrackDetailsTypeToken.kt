/*
 * Gson type token that carries MedTrackDetailsDTO into runtime deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

internal class VerifyPinWildcardMedTrackDetailsTypeToken : TypeToken<MedTrackDetailsDTO>()

package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

/**
 * Subclassing keeps MedTrackDetailsDTO available at runtime for Gson parsing.
 */
internal class MedTrackInfoTypeTokenA : TypeToken<MedTrackDetailsDTO>()

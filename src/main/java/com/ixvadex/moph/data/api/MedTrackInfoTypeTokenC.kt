package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

/**
 * Subclassing makes the MedTrackDetailsDTO type argument readable at runtime for Gson.
 */
internal class MedTrackInfoTypeTokenC : TypeToken<MedTrackDetailsDTO>()

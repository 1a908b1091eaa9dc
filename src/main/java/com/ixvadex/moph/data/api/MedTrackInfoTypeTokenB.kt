package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

/**
 * Captures MedTrackDetailsDTO as a runtime Type for Gson to parse into.
 */
internal class MedTrackInfoTypeTokenB : TypeToken<MedTrackDetailsDTO>()

package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackInfoDTO

/**
 * Subclassing keeps MedTrackInfoDTO available at runtime for Gson parsing.
 */
internal class MedTrackInfoTypeTokenA : TypeToken<MedTrackInfoDTO>()

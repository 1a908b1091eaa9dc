package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

/**
 * Holds MedTrackDetailsDTO as a runtime Type so Gson knows the target.
 */
internal class MedTrackInfoTypeTokenD : TypeToken<MedTrackDetailsDTO>()

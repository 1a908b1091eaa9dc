package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MedTrackInfoDTO

/**
 * Holds MedTrackInfoDTO as a runtime Type so Gson knows the target.
 */
internal class MedTrackInfoTypeTokenD : TypeToken<MedTrackInfoDTO>()

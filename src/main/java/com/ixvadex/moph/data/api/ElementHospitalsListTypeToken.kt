/*
 * Captures the full type List<HospitalsDTO> for Gson despite erasure.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.HospitalsDTO

internal open class ElementHospitalsListTypeToken: TypeToken<List<HospitalsDTO>>()

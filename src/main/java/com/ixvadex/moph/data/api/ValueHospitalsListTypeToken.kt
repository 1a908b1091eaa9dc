/*
 * Subclassing TypeToken keeps List<HospitalsDTO> readable by Gson at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.HospitalsDTO

internal open class ValueHospitalsListTypeToken: TypeToken<List<HospitalsDTO>>()

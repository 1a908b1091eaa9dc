/*
 * Gson type token whose subclass retains List<HospitalsDTO> at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.HospitalsDTO

internal open class HospitalsListTypeToken : TypeToken<List<HospitalsDTO>>()

/*
 * Open TypeToken subclass recording List<HospitalsDTO> so Gson sees generics.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.HospitalsDTO

internal open class WildcardHospitalsListTypeToken: TypeToken<List<HospitalsDTO>>()

/*
 * Gson type token capturing NurseriesListDTO for deserialising response bodies.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurseriesListDTO

internal class NurseriesListDtoTypeToken : TypeToken<NurseriesListDTO>()

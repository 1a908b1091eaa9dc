/*
 * Another Gson type token describing the NurseriesListDTO type for parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurseriesListDTO

internal class NurseriesListDtoSingleTypeToken : TypeToken<NurseriesListDTO>()

/*
 * The subclass keeps the NurseriesDTO type available at runtime for Gson deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurseriesDTO

internal class MainApiGetNurseriesTypeToken2 : TypeToken<NurseriesDTO>()

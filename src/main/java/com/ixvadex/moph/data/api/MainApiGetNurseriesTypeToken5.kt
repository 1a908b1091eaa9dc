/*
 * Subclassing TypeToken lets Gson read the NurseriesDTO type at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurseriesDTO

internal class MainApiGetNurseriesTypeToken5 : TypeToken<NurseriesDTO>()

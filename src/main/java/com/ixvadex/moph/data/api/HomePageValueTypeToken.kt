/*
 * Gson TypeToken capturing MainDTO, used wherever a reflective Type is needed.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MainDTO

private class HomePageValueTypeToken : TypeToken<MainDTO>()

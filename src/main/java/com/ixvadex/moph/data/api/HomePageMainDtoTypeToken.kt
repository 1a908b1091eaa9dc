/*
 * Gson TypeToken that holds the MainDTO type for deserialization calls.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MainDTO

private class HomePageMainDtoTypeToken : TypeToken<MainDTO>()

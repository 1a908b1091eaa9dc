/*
 * Captures List<OnBoardingDTO> as a reified generic type that Gson can deserialize into.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.OnBoardingDTO

class OnBoardingDtoListTypeToken3 :
    TypeToken<List<OnBoardingDTO>>()

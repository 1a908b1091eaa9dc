/*
 * Captures List<OnBoardingDTO> so Gson can parse a JSON array of onboarding entries.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.OnBoardingDTO

class OnBoardingDtoListTypeToken :
    TypeToken<List<OnBoardingDTO>>()

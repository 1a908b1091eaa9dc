/*
 * Gson type token that also targets a nullable NewsDTO.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NewsDTO

class NewsOtherDtoTypeToken : TypeToken<NewsDTO?>()

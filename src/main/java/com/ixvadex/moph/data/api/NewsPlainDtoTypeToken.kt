/*
 * Gson type token describing a nullable NewsDTO for deserialisation.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NewsDTO

class NewsPlainDtoTypeToken : TypeToken<NewsDTO?>()

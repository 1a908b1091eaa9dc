/*
 * Gson type token, once more for a nullable NewsDTO.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NewsDTO

class NewsWildcardDtoTypeToken : TypeToken<NewsDTO?>()

/*
 * Gson type token for parsing a response into a nullable NewsDTO.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NewsDTO

class NewsDtoTypeToken : TypeToken<NewsDTO?>()

/*
 * Gson type token that decodes a response body into StaticPagesDTO.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.StaticPagesDTO

class TermsStaticPagesObjectTypeToken : TypeToken<StaticPagesDTO>()

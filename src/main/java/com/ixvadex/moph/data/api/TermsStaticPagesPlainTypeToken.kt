/*
 * Gson type token whose target type is StaticPagesDTO, for Gson decoding.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.StaticPagesDTO

class TermsStaticPagesPlainTypeToken : TypeToken<StaticPagesDTO>()

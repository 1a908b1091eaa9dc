/*
 * Gson type token that gives Gson StaticPagesDTO as the decoding target.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.StaticPagesDTO

class TermsStaticPagesTypeToken : TypeToken<StaticPagesDTO>()

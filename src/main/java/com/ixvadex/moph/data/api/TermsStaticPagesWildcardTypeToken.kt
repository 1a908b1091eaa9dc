/*
 * Gson type token naming StaticPagesDTO as the type Gson should decode.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.StaticPagesDTO

class TermsStaticPagesWildcardTypeToken : TypeToken<StaticPagesDTO>()

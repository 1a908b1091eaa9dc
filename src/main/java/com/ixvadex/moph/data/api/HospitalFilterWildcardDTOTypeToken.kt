/*
 * Captures HospitalFilterDTO as a Gson type token for JSON parsing.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.HospitalFilterDTO

private class HospitalFilterWildcardDTOTypeToken : com.google.gson.reflect.TypeToken<HospitalFilterDTO>()

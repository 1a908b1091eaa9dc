/*
 * Gson type token for a single nullable SimilarDrugDTO, in its own class.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO

internal class SimilarDrugDtoWildcardTypeToken : TypeToken<SimilarDrugDTO?>()

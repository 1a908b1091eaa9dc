/*
 * Gson type token describing one nullable SimilarDrugDTO as the Gson target type.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO

internal class SimilarDrugDtoTypeToken : TypeToken<SimilarDrugDTO?>()

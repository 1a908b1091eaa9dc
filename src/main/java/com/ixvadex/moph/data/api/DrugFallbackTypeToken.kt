/*
 * Gson type token that keeps the full DrugDTO type for deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.DrugDTO

class DrugFallbackTypeToken : TypeToken<DrugDTO>()

/*
 * Gson type token capturing DrugDTO for deserializing single drug JSON objects.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.DrugDTO

class WildcardDrugTypeToken : TypeToken<DrugDTO>()

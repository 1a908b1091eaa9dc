/*
 * Gson type token capturing the DrugDTO type for Gson parsing calls.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.DrugDTO

class DrugTypeToken : TypeToken<DrugDTO>()

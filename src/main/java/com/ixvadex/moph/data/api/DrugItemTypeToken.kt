/*
 * Gson type token capturing DrugDTO so Gson reads JSON into that class.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.DrugDTO

class DrugItemTypeToken : TypeToken<DrugDTO>()

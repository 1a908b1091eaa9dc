/*
 * Gson type token capturing AppSettingsDTO, so Gson can deserialize JSON into that class.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.AppSettingsDTO

@Suppress("FunctionName", "ClassName")
internal class AppSettingsDtoWildcardTypeToken : TypeToken<AppSettingsDTO>()

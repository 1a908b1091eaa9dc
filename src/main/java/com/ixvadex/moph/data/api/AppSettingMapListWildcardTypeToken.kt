/*
 * Gson type token capturing List<Map<String, Any>>, the same as AppSettingMapListTypeToken.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
internal class AppSettingMapListWildcardTypeToken : TypeToken<List<Map<String, Any>>>()

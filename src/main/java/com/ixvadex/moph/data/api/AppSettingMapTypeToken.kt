/*
 * Gson type token for Map<String, Any>, which the DataObject branch above reads.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
internal class AppSettingMapTypeToken : TypeToken<Map<String, Any>>()

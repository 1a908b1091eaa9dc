/*
 * Gson type token for List<Map<String, Any>>, used above for lists of DataObject.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
internal class AppSettingMapListTypeToken : TypeToken<List<Map<String, Any>>>()

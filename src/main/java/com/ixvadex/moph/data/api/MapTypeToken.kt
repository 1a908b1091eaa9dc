/*
 * Type token for Map<String, Any>; HomePageDataCallback parses DataObject bodies with it.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal open class MapTypeToken : TypeToken<Map<String, Any>>()

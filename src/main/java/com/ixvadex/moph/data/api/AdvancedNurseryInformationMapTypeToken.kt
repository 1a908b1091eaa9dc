/*
 * Gson type token for one JSON object read as string-keyed map.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class AdvancedNurseryInformationMapTypeToken : TypeToken<Map<String, Any?>>()

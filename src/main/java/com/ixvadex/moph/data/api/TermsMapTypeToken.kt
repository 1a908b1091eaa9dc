/*
 * Gson type token that reads one JSON object as a String-keyed map.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class TermsMapTypeToken : TypeToken<Map<String, Any?>>()

/*
 * Gson type token for a list of maps with nullable values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class TermsMapListTypeToken : TypeToken<List<Map<String, Any?>>>()

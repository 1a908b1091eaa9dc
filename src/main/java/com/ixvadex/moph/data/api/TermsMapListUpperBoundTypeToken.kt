/*
 * Gson type token for a list of String-keyed maps with nullable values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class TermsMapListUpperBoundTypeToken : TypeToken<List<Map<String, Any?>>>()

/*
 * Gson type token for a list of maps with nullable values.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class AdvancedNurseryInformationWildcardListTypeToken :
    TypeToken<List<Map<String, Any?>>>()

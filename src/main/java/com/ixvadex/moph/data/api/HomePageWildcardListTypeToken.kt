/*
 * Gson TypeToken capturing a list of string-keyed maps for Gson.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

private class HomePageWildcardListTypeToken : TypeToken<List<Map<String, Any>>>()

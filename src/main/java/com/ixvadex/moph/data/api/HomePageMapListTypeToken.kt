/*
 * Captures List<Map<String, Any>> as a Gson TypeToken for list parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

private class HomePageMapListTypeToken : TypeToken<List<Map<String, Any>>>()

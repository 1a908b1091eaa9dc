/*
 * Captures Map<String, Any> as a Gson TypeToken for object parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

private class HomePageMapTypeToken : TypeToken<Map<String, Any>>()

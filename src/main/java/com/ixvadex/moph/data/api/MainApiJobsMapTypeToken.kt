/*
 * Captures the generic Map<String, Any> type for Gson through TypeToken.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class MainApiJobsMapTypeToken : TypeToken<Map<String, Any>>()

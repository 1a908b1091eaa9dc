/*
 * Captures List<Map<String, Any>> as a Gson TypeToken, keeping generic arguments.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class MainApiJobsMapListTypeToken : TypeToken<List<Map<String, Any>>>()

/*
 * Subclasses TypeToken so Gson sees the full List<Map<String, Any>> type.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class MainApiJobsMapListTypeTokenAlt : TypeToken<List<Map<String, Any>>>()

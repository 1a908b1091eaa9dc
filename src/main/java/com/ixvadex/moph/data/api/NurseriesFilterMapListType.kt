/*
 * Captures List<Map<String, Any>> so that Gson keeps its generic arguments at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class NurseriesFilterMapListType : TypeToken<List<Map<String, Any>>>()

/*
 * TypeToken subclass keeping List<Map<String, Any>> available to Gson at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class NurseriesFilterMapListWildcardType : TypeToken<List<Map<String, Any>>>()

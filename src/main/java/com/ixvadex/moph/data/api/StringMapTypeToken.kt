/*
 * Captures Map<String, Any> for Gson, used to parse JSON objects before wrapping them in
 * DataObject.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, Any>>()

/*
 * Captures Map<String, Any> as a Gson type through a TypeToken subclass.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

class NurseriesFilterMapType : TypeToken<Map<String, Any>>()

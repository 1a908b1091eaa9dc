/*
 * Gson type token that keeps List<Map<String, *>> at runtime, so a JSON array of objects can be
 * decoded.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class PatchMapListTypeToken3 : TypeToken<List<Map<String, *>>>()

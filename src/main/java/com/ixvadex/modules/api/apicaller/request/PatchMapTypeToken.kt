/*
 * Gson type token that keeps Map<String, *> at runtime, for decoding a JSON object with string
 * keys.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class PatchMapTypeToken : TypeToken<Map<String, *>>()

/*
 * A Gson type token that captures Any, used when parsing the fallback object result.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()

/*
 * Gson type token for Any, so its captured type is java.lang.Object with no type arguments.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class PatchTypeToken2 : TypeToken<Any>()

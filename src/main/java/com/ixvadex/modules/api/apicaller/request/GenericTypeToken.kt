/*
 * A Gson type token that captures Any, used for generic collection parsing.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class GenericTypeToken : TypeToken<Any>()

/*
 * A Gson type token that captures Any; performCall reads element types from its type.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class ParameterizedTypeToken : TypeToken<Any>()

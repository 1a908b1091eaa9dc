/*
 * A Gson type token that captures Any, used for wildcard elements that are not DataObjects.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class WildcardTypeToken : TypeToken<Any>()

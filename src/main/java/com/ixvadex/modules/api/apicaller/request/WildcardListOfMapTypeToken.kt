/*
 * A Gson type token that captures a list of string-keyed maps, used for wildcard DataObject lists.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class WildcardListOfMapTypeToken : TypeToken<List<Map<String, Any>>>()

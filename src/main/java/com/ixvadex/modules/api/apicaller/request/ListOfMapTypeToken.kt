/*
 * A Gson type token that captures a list of string-keyed maps, used for lists of DataObjects.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.reflect.TypeToken

class ListOfMapTypeToken : TypeToken<List<Map<String, Any>>>()

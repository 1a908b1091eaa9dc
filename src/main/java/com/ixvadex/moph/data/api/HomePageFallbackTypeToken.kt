/*
 * Captures MainDTO as a Gson TypeToken so it can be deserialized generically.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MainDTO

private class HomePageFallbackTypeToken : TypeToken<MainDTO>()

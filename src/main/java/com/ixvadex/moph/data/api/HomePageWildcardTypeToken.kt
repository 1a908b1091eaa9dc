/*
 * Captures the MainDTO type as a Gson TypeToken subclass for parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.MainDTO

private class HomePageWildcardTypeToken : TypeToken<MainDTO>()

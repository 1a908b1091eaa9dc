/*
 * Gives Gson the NurserySectionDTO type through a TypeToken subclass.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurserySectionDTO

class WildcardNurserySectionTypeToken : TypeToken<NurserySectionDTO>()

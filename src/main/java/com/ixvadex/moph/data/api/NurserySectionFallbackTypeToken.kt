/*
 * Captures NurserySectionDTO as a full Gson type for reflective parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.NurserySectionDTO

class NurserySectionFallbackTypeToken : TypeToken<NurserySectionDTO>()

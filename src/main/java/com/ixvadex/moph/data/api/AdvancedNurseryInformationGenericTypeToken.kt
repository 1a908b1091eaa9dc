/*
 * Gson type token whose captured type is AdvancedNurseryInformationDTO itself.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO

class AdvancedNurseryInformationGenericTypeToken : TypeToken<AdvancedNurseryInformationDTO>()

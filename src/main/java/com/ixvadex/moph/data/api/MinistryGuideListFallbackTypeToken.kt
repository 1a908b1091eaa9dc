/*
 * Gson type token for a nullable List of MinistryGuideDTO values.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.MinistryGuideDTO

class MinistryGuideListFallbackTypeToken : com.google.gson.reflect.TypeToken<List<MinistryGuideDTO>?>() {


}

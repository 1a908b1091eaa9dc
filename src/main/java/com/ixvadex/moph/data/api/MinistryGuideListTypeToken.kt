/*
 * Captures the generic type List<MinistryGuideDTO>? for Gson to decode.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.MinistryGuideDTO

class MinistryGuideListTypeToken : com.google.gson.reflect.TypeToken<List<MinistryGuideDTO>?>() {


}

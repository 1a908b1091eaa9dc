/*
 * Gson type token, again for a nullable MinistryGuideDTO list.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.MinistryGuideDTO

class MinistryGuideWildcardListTypeToken : com.google.gson.reflect.TypeToken<List<MinistryGuideDTO>?>() {


}

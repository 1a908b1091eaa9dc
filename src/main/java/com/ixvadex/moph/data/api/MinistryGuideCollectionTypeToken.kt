/*
 * Gson type token describing a nullable list of MinistryGuideDTO objects.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.MinistryGuideDTO

class MinistryGuideCollectionTypeToken : com.google.gson.reflect.TypeToken<List<MinistryGuideDTO>?>() {


}

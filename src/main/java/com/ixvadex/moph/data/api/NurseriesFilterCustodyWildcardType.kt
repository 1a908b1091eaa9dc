/*
 * Subclassing TypeToken exposes CustodyFilterDTO as the Gson target type here.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO

class NurseriesFilterCustodyWildcardType : TypeToken<CustodyFilterDTO>()

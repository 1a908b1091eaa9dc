/*
 * Captures CustodyFilterDTO as a Gson type through a TypeToken subclass.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO

class NurseriesFilterCustodyObjectType : TypeToken<CustodyFilterDTO>()

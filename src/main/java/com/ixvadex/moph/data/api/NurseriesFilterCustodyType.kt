/*
 * Gson TypeToken subclass that carries the CustodyFilterDTO class for deserialization.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO

class NurseriesFilterCustodyType : TypeToken<CustodyFilterDTO>()

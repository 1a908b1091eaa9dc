/*
 * TypeToken subclass that gives Gson the CustodyFilterDTO type for parsing.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO

class NurseriesFilterCustodyPlainType : TypeToken<CustodyFilterDTO>()

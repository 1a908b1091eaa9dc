package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.ScanDrugDTO

/**
 * Token for reading the scan barcode result when it is not a collection or array.
 */
class ScanBarcodeDrugDefaultToken: TypeToken<ScanDrugDTO>()

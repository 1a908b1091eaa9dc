package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.ScanDrugDTO

/**
 * Token for the scan barcode result when the item type is a wildcard without a data object bound.
 */
class ScanBarcodeDrugWildcardToken: TypeToken<ScanDrugDTO>()

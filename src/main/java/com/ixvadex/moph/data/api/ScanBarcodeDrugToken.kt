package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.ScanDrugDTO

/**
 * Token for the scan barcode result type, used to inspect its type arguments.
 */
class ScanBarcodeDrugToken: TypeToken<ScanDrugDTO>()

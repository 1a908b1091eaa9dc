package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * Token for reading the scan barcode response as a list of maps.
 */
class ScanBarcodeMapListToken : TypeToken<List<Map<String, Any>>>()

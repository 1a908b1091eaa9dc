package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * Token for reading the scan barcode response as a plain map.
 */
class ScanBarcodeMapToken : TypeToken<Map<String, Any>>()

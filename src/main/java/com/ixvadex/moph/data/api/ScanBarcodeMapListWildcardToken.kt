package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

/**
 * Token for reading the scan barcode response as a list of maps when the item type is a wildcard.
 */
class ScanBarcodeMapListWildcardToken : TypeToken<List<Map<String, Any>>>()

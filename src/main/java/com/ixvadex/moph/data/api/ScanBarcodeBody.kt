/*
 * Writes the scanned barcode into the raw JSON request body under the "barcode" key.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class ScanBarcodeBody(
	private val barcode: String,
): (ApiCallerRawJSONBodyBuilder) -> Unit {
	override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
		jsonBody.put("barcode", barcode)
	}
}

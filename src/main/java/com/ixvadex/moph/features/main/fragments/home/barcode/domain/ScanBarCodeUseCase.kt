package com.ixvadex.moph.features.main.fragments.home.barcode.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import javax.inject.Inject

class ScanBarCodeUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<ScanDrugDTO, String>() {

    /**
     * The scanned code goes to the API as read; the drug it names comes back.
     */
    override suspend fun performAction(params: String): ScanDrugDTO =
        api.scanBarcode(params)
}

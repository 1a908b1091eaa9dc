/*
 * Supplies the countries known to the phone number helper, sorted by country name and copied into
 * app Country entities that carry the country code, name and phone code.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication.domain

import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.entity.Country
import javax.inject.Inject

class GetCountriesUseCase @Inject constructor(
    private val repo: PhoneNumberHelper,
) : SuspendableUseCase<List<Country>, Unit>() {

    override suspend fun performAction(params: Unit) = repo.countriesAvailable
        .sortedBy { it.countryName }
        .map { country ->
            Country(country.countryCode, country.countryName, country.phoneCode)
        }
}

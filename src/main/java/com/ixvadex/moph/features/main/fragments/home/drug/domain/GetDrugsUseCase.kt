package com.ixvadex.moph.features.main.fragments.home.drug.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.DrugDTO
import javax.inject.Inject

class GetDrugsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<DrugDTO, GetDrugsUseCase.Params>() {

    override suspend fun performAction(params: Params): DrugDTO =
        api.getDrugs(params.page,params.search).run {
            // Merges every result entry's data into one list, keeping order.
            DrugDTO(disclaimer, null, arrayListOf<DrugDTO.Result.Data>().apply {
                this@run.result?.forEach { entry ->
                    entry.data?.forEach {
                        add(it)
                    }
                }
                forEach {
                    // Uppercased first character of the name; an empty name gives null.
                    it.char = it.name?.firstOrNull()?.uppercaseChar()
                }
                // The letter header is shown only where the first letter changes,
                // starting from the last letter of the previous page.
                forEachIndexed { i, drug ->
                    drug.charVisible = (if (i == 0) (params.lastChar != drug.char?.uppercaseChar())
                    else (this[i - 1].char?.uppercaseChar() != drug.char?.uppercaseChar()))
                }
            } to result?.lastOrNull()?.nextPage)
        }


    /**
     * Null lastChar makes the first drug show its header unless its letter is null too.
     */
    data class Params(val page:Int,val search: String?,val lastChar:Char?=null)
}

/*
 * Loads a drug list and similar-drug data through two use cases and publishes each outcome to
 * LiveData as Loading, then Success or Error. Every load runs in viewModelScope, and any failure
 * other than cancellation is turned into an AppException before it is published. The paged loader
 * keeps page, isLastPage and isError between calls, so resetPagination is called before starting a
 * fresh list or search.
 */
package com.ixvadex.moph.features.main.fragments.home.drug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.home.drug.domain.GetDrugsUseCase
import com.ixvadex.moph.features.main.fragments.home.drug.domain.GetSimilarDrugUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DrugViewModel @Inject constructor(
    private val getDrugUseCase: GetDrugsUseCase,
    private val getSimilarDrugUseCase: GetSimilarDrugUseCase
) : BaseViewModel() {

    val drugData = MutableLiveData<Resource<DrugDTO>>()
    val similarDrugData = MutableLiveData<Resource<SimilarDrugDTO>>()

    /**
     * Set after every successful paged load from whether the result carries a next-page marker.
     */
    var isLastPage = false
    /**
     * Set on any paged-load failure and cleared only by resetPagination.
     */
    var isError = false
    /**
     * The next page to request. It starts at 1 and advances only after a successful paged load, so
     * a failed load asks for the same page again.
     */
    var page = 1

    fun getSimilarDrug(code: String) {
        viewModelScope.launch {
            // runCatching also catches cancellation, so the check below rethrows it. The coroutine
            // then ends as cancelled instead of publishing an error.
            runCatching {
                similarDrugData.value = Resource.Loading(null)
                similarDrugData.value = Resource.Success(getSimilarDrugUseCase.execute(code))
            }.exceptionOrNull()?.let { throwable ->
                if (throwable is CancellationException) throw throwable
                val appException = AppInjections.appExceptionFactory.make(throwable)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // An invalid token ends the session instead of showing the error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    similarDrugData.value = Resource.Error(appException.userMessage, appException.code, null)
                        .apply { sourceException = appException }
                }
            }
        }
    }

    fun getDrugs() {
        viewModelScope.launch {
            runCatching {
                drugData.value = Resource.Loading(null)
                // This overload always asks for page 1 with an empty search. It never reads or
                // changes page or isLastPage.
                drugData.value = Resource.Success(getDrugUseCase.execute(GetDrugsUseCase.Params(1, "")))
            }.exceptionOrNull()?.let { throwable ->
                if (throwable is CancellationException) throw throwable
                val appException = AppInjections.appExceptionFactory.make(throwable)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // An invalid token ends the session instead of showing the error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    drugData.value = Resource.Error(appException.userMessage, appException.code, null)
                        .apply { sourceException = appException }
                }
            }
        }
    }
    fun getDrugs(lastChar:Char?, search:String?=null) {
        // The job is kept under the "drugs" key in jobsMap, and cancel is called with that key
        // first. This lets a newer request replace one still running.
        cancel("drugs")
        // Params are built from the current page before launch. After two successful loads, for
        // example, this requests page 3.
        val params = GetDrugsUseCase.Params(page,search,lastChar)
        jobsMap["drugs"] = viewModelScope.launch {
            runCatching {
                drugData.value = Resource.Loading()
                val result = getDrugUseCase.execute(params)
                // No next-page marker means this was the last page
                if (result.finalResult.second == null) {
                    drugData.value = Resource.Success(result)
                    isLastPage = true
                } else {
                    drugData.value = Resource.Success(result)
                    isLastPage = false
                }
                // Runs in both branches, so one success moves page from 1 to 2 even when that was
                // the last page.
                page++
            }.exceptionOrNull()?.let { throwable ->
                if (throwable is CancellationException) throw throwable
                // On this path even invalid-token codes are published as Error.
                isError = true
                val appException = AppInjections.appExceptionFactory.make(throwable)
                drugData.value = Resource.Error(appException.userMessage, appException.code, null)
                    .apply { sourceException = appException }
            }
        }
    }
    /**
     * Only the paging state is reset. drugData and any running job are left as they are.
     */
    fun resetPagination(){
        page=1
        isLastPage = false
        isError = false
    }
}

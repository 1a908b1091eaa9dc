/*
 * Loads nursery data for the custody screen by running one use case per request and publishing
 * each result through its own LiveData. Every public getter hands its use case call to
 * launchCatching, which runs it in viewModelScope. While the call runs, the matching LiveData
 * holds Loading, and it then moves to Success or Error. Failures pass through the app-wide
 * exception factory, which decides whether the user sees an error or the session is restarted.
 */
package com.ixvadex.moph.features.main.fragments.custody

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO
import com.ixvadex.moph.data.api.dto.NurseriesDTO
import com.ixvadex.moph.data.api.dto.NurseriesListDTO
import com.ixvadex.moph.data.api.dto.NurserySectionDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesFilterDTO
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesListUseCase
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseriesUseCase
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurseryAdvancedInformationUseCase
import com.ixvadex.moph.features.main.fragments.custody.domain.GetNurserySectionUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CustodyViewModel @Inject constructor(
    private val getNurseriesUseCase: GetNurseriesUseCase,
    private val getNurserySectionUseCase: GetNurserySectionUseCase,
    private val getNurseriesListUseCase: GetNurseriesListUseCase,
    private val getNurseriesFilterDTO: GetNurseriesFilterDTO,
    private val getNurseryAdvancedInformationUseCase: GetNurseryAdvancedInformationUseCase
) : BaseViewModel() {

    /**
     * Each LiveData is written only by its matching getter. A new call does not cancel an earlier
     * one, so when requests overlap, whichever finishes last sets the final value.
     */
    val nurseriesData = MutableLiveData<Resource<NurseriesDTO>>()
    val nurserySectionData = MutableLiveData<Resource<NurserySectionDTO>>()
    val nurseriesListData = MutableLiveData<Resource<NurseriesListDTO>>()
    val nurseriesFilterData = MutableLiveData<Resource<CustodyFilterDTO>>()
    val nurseriesAdvancedInformationData = MutableLiveData<Resource<AdvancedNurseryInformationDTO>>()

    fun getNurseriesAdvancedInformation(id: String) = launchCatching(nurseriesAdvancedInformationData) {
        getNurseryAdvancedInformationUseCase.execute(GetNurseryAdvancedInformationUseCase.Params(id))
    }

    fun getNurseriesFilter() = launchCatching(nurseriesFilterData) {
        getNurseriesFilterDTO.execute(Unit)
    }

    fun getNurseries() = launchCatching(nurseriesData) {
        getNurseriesUseCase.execute(Unit)
    }

    fun getNurserySection(id: String) = launchCatching(nurserySectionData) {
        getNurserySectionUseCase.execute(GetNurserySectionUseCase.Params(id))
    }

    /**
     * Coordinates and filters go unchanged into the use case params, and the optional filters
     * default to null.
     */
    fun getNurseriesList(
        latitude: Double?,
        longitude: Double?,
        governorates: List<Int>? = null,
        scores: List<Int>? = null,
        search: String? = null
    ) = launchCatching(nurseriesListData) {
        getNurseriesListUseCase.execute(GetNurseriesListUseCase.Params(latitude, longitude, governorates, scores, search))
    }

    // Posts Loading, then Success or Error; invalid-token errors restart the session instead of posting an error.
    private inline fun <T> launchCatching(
        liveData: MutableLiveData<Resource<T>>,
        crossinline block: suspend () -> T
    ) {
        // viewModelScope runs on the main thread, so assigning value directly is allowed here.
        viewModelScope.launch {
            // Loading is assigned inside runCatching, so a failure at any step, including in the
            // block, reaches the error branch below.
            val error = runCatching {
                liveData.value = Resource.Loading(null)
                val result = block()
                liveData.value = Resource.Success(result)
            }.exceptionOrNull()
            if (error != null) {
                // Cancellation, for example when the ViewModel is cleared, is rethrown so the
                // coroutine ends as cancelled instead of posting an Error.
                if (error is CancellationException) {
                    throw error
                }
                val appException = AppInjections.appExceptionFactory.make(error)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // For invalid-token codes no Error is posted, so the LiveData keeps its Loading
                // value while the session restarts.
                if (AppException.Code.invalidTokenCases.contains(appException.code)) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    val resourceError = Resource.Error(appException.userMessage, appException.code, null)
                    // The mapped AppException is attached to the Error alongside its user message
                    // and code.
                    resourceError.sourceException = appException
                    liveData.value = resourceError
                }
            }
        }
    }
}

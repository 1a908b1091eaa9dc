/*
 * Loads hospital lists and hospital filter options, publishing each load through LiveData as
 * Loading, then Success or Error. Each method launches a coroutine in viewModelScope, runs one use
 * case and converts any failure through the app exception factory. Failures whose code marks an
 * invalid token restart the session instead of emitting Error. The two loads write to separate
 * LiveData, so running both at once never overwrites one with the other.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.home.hospitals.domain.GetHospitalsFilterDataUseCase
import com.ixvadex.moph.features.main.fragments.home.hospitals.domain.GetHospitalsUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HospitalsViewModel @Inject constructor(private val getHospitalsUseCase: GetHospitalsUseCase, private val getHospitalsDataUseCase: GetHospitalsFilterDataUseCase) :
        BaseViewModel() {
    /**
     * Each getHospitals call overwrites this; after an invalid-token failure it is left at
     * Loading, because no Error is posted.
     */
    val hospitalsData = MutableLiveData<Resource<List<HospitalsDTO>>>()
    val hospitalsFilterData = MutableLiveData<Resource<HospitalFilterDTO>>()


    fun getHospitalsFilter() {
        viewModelScope.launch {
            runCatching {
                // Loading is posted before the use case runs, so observers can show progress while
                // the request is pending.
                hospitalsFilterData.value = Resource.Loading(null)
                val result = getHospitalsDataUseCase.execute(Unit)
                hospitalsFilterData.value = Resource.Success(result)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Cancellation was rethrown just above, so a cleared ViewModel ends the coroutine
                // quietly; only real failures are converted here.
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // Invalid token codes end the session instead of reporting an error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    // The original AppException is attached so observers can read more than the
                    // message and code.
                    hospitalsFilterData.value = Resource.Error(appException.userMessage, appException.code, null).apply {
                        sourceException = appException
                    }
                }
            }
        }

    }

    /**
     * Every filter defaults to null, and the nullable coordinates are handed to the use case
     * without checks.
     */
    fun getHospitals(latitude: Double?, longitude: Double?, types: List<String>? = null, governorates: List<Int>? = null, search: String? = null, from: String? = null, to: String? = null) {
        viewModelScope.launch {
            runCatching {
                hospitalsData.value = Resource.Loading(null)
                val result = getHospitalsUseCase.execute(GetHospitalsUseCase.Params(longitude, latitude, types, governorates, search, from, to))
                hospitalsData.value = Resource.Success(result)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // Invalid token codes end the session instead of reporting an error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    hospitalsData.value = Resource.Error(appException.userMessage, appException.code, null).apply {
                        sourceException = appException
                    }
                }
            }
        }

    }
}

/*
 * Loads the ministry guide list and exposes it to the UI as Resource states in LiveData. Each
 * getMinistryGuide call posts Loading and then Success with the use case result. On failure the
 * error becomes an AppException, which restarts the session for invalid-token codes or is posted
 * as Error.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.ministry_guide.domain.GetMinistryGuideUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MinistryGuideViewModel @Inject constructor(
    private val getMinistryGuideUseCase: GetMinistryGuideUseCase
) : BaseViewModel() {

    /**
     * Invalid-token failures post nothing further, so Loading stays the last value.
     */
    val ministryGuide = MutableLiveData<Resource<List<MinistryGuideDTO>>>()

    fun getMinistryGuide() {
        viewModelScope.launch {
            // runCatching also catches coroutine cancellation, so the failure handler rethrows it
            // rather than posting it as an error.
            runCatching {
                ministryGuide.value = Resource.Loading(null)
                ministryGuide.value = Resource.Success(getMinistryGuideUseCase.execute(Unit))
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // Invalid token codes end the session; any other error is posted to the UI
                if (AppException.Code.invalidTokenCases.contains(appException.code)) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    // The full AppException is attached alongside the user message and code.
                    ministryGuide.value = Resource.Error(appException.userMessage, appException.code, null).apply {
                        sourceException = appException
                    }
                }
            }
        }
    }
}

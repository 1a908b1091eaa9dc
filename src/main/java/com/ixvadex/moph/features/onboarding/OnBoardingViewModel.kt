/*
 * Loads the onboarding items through GetOnboardingUseCase and publishes the result in
 * onboardingData as Loading, then Success or Error. Each getOnboarding call starts a coroutine in
 * viewModelScope. Failures are mapped to an AppException, and invalid-token codes restart the
 * session instead of posting an error.
 */
package com.ixvadex.moph.features.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.OnBoardingDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.onboarding.domain.GetOnboardingUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val getOnboardingUseCase: GetOnboardingUseCase
) : BaseViewModel() {

    /**
     * On an invalid-token failure no Error is posted, so the value stays Loading while the session
     * restarts.
     */
    val onboardingData = MutableLiveData<Resource<List<OnBoardingDTO>>>()

    fun getOnboarding() {
        viewModelScope.launch {
            // runCatching also catches CancellationException, so the failure branch rethrows it
            // and a cancelled scope is not reported as an error.
            runCatching {
                onboardingData.value = Resource.Loading(null)
                val result = getOnboardingUseCase.execute(Unit)
                onboardingData.value = Resource.Success(result)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                val appException = AppInjections.appExceptionFactory.make(throwable)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // Invalid token errors end the session instead of being shown
                if (AppException.Code.invalidTokenCases.contains(appException.code)) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    val error = Resource.Error(
                        appException.userMessage,
                        appException.code,
                        null
                    )
                    // Keeps the mapped exception on the Error so observers can reach it along with
                    // the message and code.
                    error.sourceException = appException
                    onboardingData.value = error
                }
            }
        }
    }
}

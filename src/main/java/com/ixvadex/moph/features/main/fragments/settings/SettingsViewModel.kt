/*
 * Loads settings-screen content (about-us, terms, jobs) and sends contact messages, publishing
 * each request's progress into its own LiveData. Each public method hands its use case, its
 * parameters and its target LiveData to one shared launcher, which runs the work in
 * viewModelScope. Observers see Loading first, then Success or Error. Invalid-token failures go to
 * the session navigator instead.
 */
package com.ixvadex.moph.features.main.fragments.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.JobsDTO
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.settings.domain.ContactUsUseCase
import com.ixvadex.moph.features.main.fragments.settings.domain.GetAboutUsUseCase
import com.ixvadex.moph.features.main.fragments.settings.domain.GetJobsUseCase
import com.ixvadex.moph.features.main.fragments.settings.domain.GetTermsUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val getAboutUsUseCase: GetAboutUsUseCase,
    private val getTermsUseCase: GetTermsUseCase,
    private val contactUsUseCase: ContactUsUseCase,
    private val getJobsUseCase: GetJobsUseCase
) : BaseViewModel() {

    /**
     * Each stream is written only by its matching method. Calling a method again launches another
     * coroutine into the same stream, so the call that finishes last sets the final value.
     */
    val aboutUsData = MutableLiveData<Resource<StaticPagesDTO>>()
    val termsData = MutableLiveData<Resource<StaticPagesDTO>>()
    val contactUsData = MutableLiveData<Resource<Unit>>()
    val jobsData = MutableLiveData<Resource<JobsDTO>>()

    fun getJobs(){
        viewModelScope.launchSuspendableUsecase(getJobsUseCase, Unit, jobsData)
    }
    /**
     * The three fields travel together as one Params object. Success carries Unit, so observers
     * only learn that the send finished.
     */
    fun contactUs(email: String, subject: String, message: String) {
        viewModelScope.launchSuspendableUsecase(
            contactUsUseCase,
            ContactUsUseCase.Params(email, subject, message),
            contactUsData
        )
    }

    fun getAboutUs() {
        viewModelScope.launchSuspendableUsecase(getAboutUsUseCase, Unit, aboutUsData)
    }

    fun getTerms() {
        viewModelScope.launchSuspendableUsecase(getTermsUseCase, Unit, termsData)
    }

    // Runs the use case, posting Loading, then Success or Error; invalid-token errors restart the session instead.
    private fun <T, P> CoroutineScope.launchSuspendableUsecase(
        useCase: SuspendableUseCase<T, P>,
        params: P,
        liveData: MutableLiveData<Resource<T>>
    ) {
        // viewModelScope dispatches on the main thread, which lets the block assign LiveData.value
        // directly.
        launch {
            runCatching {
                liveData.value = Resource.Loading(null)
                val result = useCase.execute(params)
                liveData.value = Resource.Success(result)
            }.onFailure { e ->
                if (e is CancellationException) {
                    // runCatching would otherwise swallow cancellation, for example when the
                    // ViewModel is cleared, and post a spurious Error.
                    throw e
                }
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                if (AppException.Code.invalidTokenCases.contains(appException.code)) {
                    // No Error is posted here, so observers are left holding the earlier Loading
                    // value.
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    val error = Resource.Error(appException.userMessage, appException.code, null)
                    // The mapped exception is kept beside the message and code so observers can
                    // inspect it.
                    error.sourceException = appException
                    liveData.value = error
                }
            }
        }
    }
}

/*
 * Exposes three MedTrack operations to the UI: fetching details by patient ID and ID number,
 * sending a PIN to a mobile number, and verifying that PIN. Each public method builds its use case
 * input and passes the call to launchResource. launchResource runs the call in viewModelScope and
 * reports progress through the LiveData field for that operation.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.GetMedTrackInfoUseCase
import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.SendMedTrackPinUseCase
import com.ixvadex.moph.features.main.fragments.home.medtrack.domain.VerifyMedTrackPinUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MedTrackViewModel @Inject constructor(private val sendMedTrackPinUseCase: SendMedTrackPinUseCase,
                                            private val verifyMedTrackPinUseCase: VerifyMedTrackPinUseCase,
                                            private val getMedTrackInfoUseCase: GetMedTrackInfoUseCase
): BaseViewModel() {

    /**
     * This field stays empty until sendPinMedTrack is first called; after that, observers see
     * Loading and then either Success or Error.
     */
    val sendPinData: MutableLiveData<Resource<SendPinMedTrackDTO>> = MutableLiveData()

    /**
     * Verification and direct lookup both yield MedTrackDetailsDTO, but they publish to separate
     * fields, so one result never overwrites the other.
     */
    val verifyPinData: MutableLiveData<Resource<MedTrackDetailsDTO>> = MutableLiveData()

    val medTrackInfoData: MutableLiveData<Resource<MedTrackDetailsDTO>> = MutableLiveData()


    fun getMedTrackInfo(patientId: String, idNumber: String) {
        val params = GetMedTrackInfoUseCase.Params(patientId, idNumber)
        launchResource(medTrackInfoData) { getMedTrackInfoUseCase.execute(params) }

    }

    fun sendPinMedTrack(mobile: String) {
        launchResource(sendPinData) { sendMedTrackPinUseCase.execute(mobile) }

    }

    fun verifyPinMedTrack(transactionId: String, uhId: String, pin: String) {
        val params = VerifyMedTrackPinUseCase.Params(transactionId, uhId, pin)
        launchResource(verifyPinData) { verifyMedTrackPinUseCase.execute(params) }

    }

    /**
     * Publishes Loading, then Success or Error; an invalid-token error ends the session instead.
     */
    private fun <T> launchResource(liveData: MutableLiveData<Resource<T>>, block: suspend () -> T) {
        // viewModelScope runs on the main thread, which is why the block can assign LiveData.value
        // directly; the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            runCatching {
                liveData.value = Resource.Loading(null)
                val result = block()
                liveData.value = Resource.Success(result)
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    throw throwable
                }
                val appException = AppInjections.appExceptionFactory.make(throwable)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // On an invalid-token code the LiveData keeps its Loading value, because no Error
                // is published.
                if (AppException.Code.invalidTokenCases.contains(appException.code)) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    val error = Resource.Error(appException.userMessage, appException.code, null)
                    // Keeping the full AppException lets observers read more than the message and
                    // code.
                    error.sourceException = appException
                    liveData.value = error
                }
            }
        }
    }

}

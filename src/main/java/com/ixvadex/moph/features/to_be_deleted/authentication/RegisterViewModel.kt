/*
 * Loads the country list for registration on the view model's coroutine scope and publishes
 * Loading, then Success or Error, through a single-event LiveData. Failures other than
 * cancellation are mapped by the shared exception factory. Codes in the invalid-token set hand
 * control to the session navigator instead of emitting an error. Every other code emits an Error
 * that carries a retry action.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.SingleLiveEvent
import com.ixvadex.moph.data.entity.Country
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.to_be_deleted.authentication.domain.GetCountriesUseCase
import com.ixvadex.moph.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * ViewModel that loads the countries used by the registration screen.
 */
@HiltViewModel
class RegisterViewModel
@Inject constructor(private val getCountries: GetCountriesUseCase) : BaseViewModel() {

    private val _countries = SingleLiveEvent<Resource<List<Country>>>()
    val countries: LiveData<Resource<List<Country>>>
        get() = _countries

    fun getCountries() {
        viewModelScope.launch {
            runCatching {
                _countries.value = Resource.Loading(null)
                // The use case takes Unit as its input because the lookup needs no parameters.
                val result = getCountries.execute(Unit)
                _countries.value = Resource.Success(result)
            }.exceptionOrNull()?.let { error ->
                // Cancellation must propagate to the coroutine machinery
                if (error is CancellationException) throw error
                val appException = AppInjections.appExceptionFactory.make(error)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // On this branch no Error is posted, so the countries LiveData stays at Loading
                // while the session navigator takes over.
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    // The retry lambda calls getCountries again, which starts a fresh coroutine
                    // and posts Loading anew.
                    _countries.value = Resource.Error(appException.userMessage, appException.code, { getCountries() }).apply {
                        sourceException = appException
                    }
                }
            }
        }
    }
}

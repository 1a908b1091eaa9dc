/*
 * Runs a login attempt on the view model's coroutine scope and reports its progress to observers
 * as Loading, then Success or Error, through a single-event LiveData. The mobile number and
 * password are wrapped in the use case's input type and passed to execute. Any failure other than
 * cancellation is mapped by the shared exception factory into an Error that carries the user
 * message and code.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.SingleLiveEvent
import com.ixvadex.moph.features.to_be_deleted.authentication.domain.LoginUseCase
import com.ixvadex.moph.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * ViewModel that performs the user login.
 */
@HiltViewModel
class LoginViewModel
@Inject constructor(private val loginUseCase: LoginUseCase) : BaseViewModel() {

    private val _loginData = SingleLiveEvent<Resource<Unit>>()
    val loginData: LiveData<Resource<Unit>>
        get() = _loginData

    fun login(
        mobileNumber: String,
        password: String
    ) {
        viewModelScope.launch {
            runCatching {
                _loginData.value = Resource.Loading(null)
                val result = loginUseCase.execute(LoginUseCase.UserLoginInfo(mobileNumber, password))
                _loginData.value = Resource.Success(result)
            }.exceptionOrNull()?.let { error ->
                // Cancellation must propagate to the coroutine machinery
                if (error is CancellationException) throw error
                val appException = AppInjections.appExceptionFactory.make(error)
                // No retry action is passed here, unlike the countries loader. The mapped
                // exception is attached afterwards so observers can inspect more than the message
                // and code.
                _loginData.value = Resource.Error(appException.userMessage, appException.code, null).apply {
                    sourceException = appException
                }
            }
        }
    }
}

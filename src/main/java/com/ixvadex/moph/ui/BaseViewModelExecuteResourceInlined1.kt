package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.Resource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Posts Loading, then the use case result as Success; failures become Error
 * unless the session is invalid, in which case the session is restarted.
 */
internal inline fun <P : Any, R : Any> BaseViewModel.executeResource(
    useCase: SuspendableUseCase<R, P>,
    params: P,
    liveData: MutableLiveData<Resource<R>>,
    checkInvalidSession: Boolean,
    noinline retryAction: () -> Unit
) {
    viewModelScope.launch {
        // runCatching catches any Throwable from execute, not just exceptions, and routes it to
        // handleError.
        runCatching {
            liveData.value = Resource.Loading(null)
            val result = useCase.execute(params)
            liveData.value = Resource.Success(result)
        }.exceptionOrNull()?.let { e ->
            if (e is CancellationException) {
                // Rethrown so that clearing the view model scope cancels quietly instead of
                // showing an Error.
                throw e
            }
            handleError(e, liveData, checkInvalidSession, retryAction)
        }
    }
}

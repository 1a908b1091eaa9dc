/*
 * Loads FAQ items through the use case inside viewModelScope and publishes each stage into items
 * as Loading, then Success or Error. Both methods share one flow: failures go through the app
 * exception factory, invalid-token codes restart the session, and any other error carries a retry
 * lambda that reruns the same call.
 */
package com.ixvadex.moph.features.to_be_deleted.faq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.to_be_deleted.faq.domain.GetFaqItemsUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FaqViewModel @Inject constructor(
  private val getFaqItems: GetFaqItemsUseCase
) : BaseViewModel() {

  /**
   * Set through value from viewModelScope coroutines, which resume on the main dispatcher.
   */
  val items = MutableLiveData<Resource<List<FaqItem>>>()

  fun getItems() {
    viewModelScope.launch {
      runCatching {
        items.value = Resource.Loading(null)
        // Always requests page 0, and the retry below calls this same method, so a retry also
        // reloads page 0.
        val result = getFaqItems.execute(0)
        items.value = Resource.Success(result)
      }.exceptionOrNull()?.let { e ->
        if (e is CancellationException) {
          throw e
        }
        val appException = AppInjections.appExceptionFactory.make(e)
        val appSessionNavigator = AppInjections.appSessionNavigator
        // Invalid tokens end the session instead of showing an error
        if (AppException.Code.invalidTokenCases.contains(appException.code)) {
          // No Error is published on this branch, so items keeps its Loading value.
          appSessionNavigator.invalidateSessionAndRestart(appException)
        } else {
          val error = Resource.Error(appException.userMessage, appException.code, { getItems() })
          error.sourceException = appException
          items.value = error
        }
      }
    }
  }

  fun getItems(page: Int) {
    viewModelScope.launch {
      runCatching {
        items.value = Resource.Loading(null)
        val result = getFaqItems.execute(page)
        items.value = Resource.Success(result)
      }.exceptionOrNull()?.let { e ->
        if (e is CancellationException) {
          throw e
        }
        val appException = AppInjections.appExceptionFactory.make(e)
        val appSessionNavigator = AppInjections.appSessionNavigator
        // Invalid tokens end the session instead of showing an error
        if (AppException.Code.invalidTokenCases.contains(appException.code)) {
          appSessionNavigator.invalidateSessionAndRestart(appException)
        } else {
          // The retry lambda captures page, so a retry reloads the page that failed.
          val error = Resource.Error(appException.userMessage, appException.code, { getItems(page) })
          error.sourceException = appException
          items.value = error
        }
      }
    }
  }

}

/*
 * A Hilt view model that loads home content, pages through news and looks up a scanned barcode,
 * each through a use case run in viewModelScope. Each load posts Loading, then Success or Error,
 * into its own LiveData that the screen observes. Failures become an AppException through
 * AppInjections.appExceptionFactory. For the home and scan loads, an invalid-token code restarts
 * the session instead of posting an error. The news paging state lives in the public fields, so
 * the caller must call resetPagination before loading from the first page again.
 */
package com.ixvadex.moph.features.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.SingleLiveEvent
import com.ixvadex.moph.data.api.dto.MainDTO
import com.ixvadex.moph.data.api.dto.NewsDTO
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.main.domain.GetHomeUseCase
import com.ixvadex.moph.features.main.domain.GetNewsUseCase
import com.ixvadex.moph.features.main.fragments.home.barcode.domain.ScanBarCodeUseCase
import com.ixvadex.moph.ui.BaseViewModel
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val getHomeUseCase: GetHomeUseCase,
    private val getNewsUseCase: GetNewsUseCase,
    private val scanBarCodeUseCase: ScanBarCodeUseCase,
) : BaseViewModel() {

    private val homeData: MutableLiveData<Resource<MainDTO>> = MutableLiveData()
    fun getHomeData() = homeData

    private val newsData: MutableLiveData<Resource<Pair<NewsDTO, Boolean>>> = MutableLiveData()
    fun getNewsData() = newsData

    private val scanBarCodeData: MutableLiveData<Resource<ScanDrugDTO>> = SingleLiveEvent()
    fun getScanBarCodeData() = scanBarCodeData

    /**
     * The next news page to request. getNews only increments it after a successful load, so a
     * failed request retries the same page.
     */
    var page = 1

    var isLastPage = false
    /**
     * Set only by a failed getNews and cleared only by resetPagination.
     */
    var isError = false

    fun scanBarCode(barcode: String) {
        viewModelScope.launch {
            runCatching {
                scanBarCodeData.value = Resource.Loading(null)
                val result = scanBarCodeUseCase.execute(barcode)
                scanBarCodeData.value = Resource.Success(result)
            }.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // An invalid token ends the session instead of showing an error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    scanBarCodeData.value = Resource.Error(appException.userMessage, appException.code, null)
                        .apply { sourceException = appException }
                }
            }
        }
    }

    fun loadHome() {
        viewModelScope.launch {
            runCatching {
                homeData.value = Resource.Loading(null)
                val result = getHomeUseCase.execute(Unit)
                homeData.value = Resource.Success(result)
            }.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                val appException = AppInjections.appExceptionFactory.make(e)
                val appSessionNavigator = AppInjections.appSessionNavigator
                // An invalid token ends the session instead of showing an error
                if (appException.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(appException)
                } else {
                    homeData.value = Resource.Error(appException.userMessage, appException.code, null)
                        .apply { sourceException = appException }
                }
            }
        }
    }

    fun getNews() {
        // The new job is stored under the same "news" key that is cancelled first, so an earlier
        // news load still running is replaced rather than racing this one.
        cancel("news")
        jobsMap["news"] = viewModelScope.launch {
            runCatching {
                this@MainViewModel.newsData.value = Resource.Loading()
                val dto: NewsDTO = getNewsUseCase.execute(page)
                // Both branches post isLastPage as it was before this load, because the assignment
                // happens only after the if is evaluated. For example, if page 1 returns an empty
                // nextPage, the Success carries false and isLastPage becomes true afterwards.
                isLastPage = if (dto.nextPage.isNullOrEmpty()) {
                    this@MainViewModel.newsData.value = Resource.Success(dto to isLastPage)
                    true
                } else {
                    this@MainViewModel.newsData.value = Resource.Success(dto to isLastPage)
                    false
                }
                // Runs only after Success is posted. An exception above skips it and leaves page
                // unchanged.
                this@MainViewModel.page++
            }.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                isError = true
                val appException = AppInjections.appExceptionFactory.make(e)
                this@MainViewModel.newsData.value = Resource.Error(appException.userMessage, appException.code, null)
                    .apply { sourceException = appException }
            }
        }
    }

    /**
     * Restores the first-page state. It does not touch newsData or any running job.
     */
    fun resetPagination() {
        page = 1
        isLastPage = false
        isError = false
    }
}

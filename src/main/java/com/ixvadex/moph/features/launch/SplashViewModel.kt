package com.ixvadex.moph.features.launch

import androidx.lifecycle.LiveData
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.data.SingleLiveEvent
import com.ixvadex.moph.data.entity.AppUpdate
import com.ixvadex.moph.data.entity.version.toAppVersion
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.features.launch.domain.GetAppSettingsUseCase
import com.ixvadex.moph.ui.BaseViewModel
import dagger.Lazy
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * ViewModel of the splash screen: checks for app updates and decides where to navigate.
 *
 * @property getAppSettings Use Case to get app settings from backend
 * @property _updateAvailable Contains information about app version and whether it can be updatable or not
 * @property updateAvailable exposed read-only view of [_updateAvailable]
 * @property _navigationDirection contains the result of navigation logic
 * @property navigationDirection exposed read-only view of [_navigationDirection]
 * */
@HiltViewModel
class SplashViewModel @Inject constructor(
        private val getAppSettings: GetAppSettingsUseCase,
        private val session: Lazy<SessionRepository>
) : BaseViewModel() {

    private val _updateAvailable = SingleLiveEvent<AppUpdate>()
    val updateAvailable: LiveData<AppUpdate> = _updateAvailable
    private val _navigationDirection = SingleLiveEvent<Resource<NavigationDirection>>()
    val navigationDirection: LiveData<Resource<NavigationDirection>> = _navigationDirection


    fun checkAppUpdate() {
        addJob(getAppSettings) {
            // Loading is posted before the request so the screen shows progress; a retry posts it
            // again.
            _navigationDirection.value = Resource.Loading()
            coroutineScope {
                try {
                    val appSettings = getAppSettings.execute(Unit)
                    // A missing version is treated as code 0, so it never triggers an update and
                    // navigation goes ahead.
                    val currentVersion =
                            appSettings.androidVersion?.toAppVersion()

                    // 30022 is the version code of this build
                    if ((currentVersion?.asCode() ?: 0L) > 30022L
                    ) {
                        // Navigation is not posted on this branch; the screen must call
                        // redirectToAppropriateSection once the update prompt is dismissed. A null
                        // force flag counts as an optional update.
                        _updateAvailable.value = AppUpdate(appSettings.androidForceUpdate
                                ?: false, appSettings.forceUpdateTitle.orEmpty(), appSettings.forceUpdateMessage.orEmpty())
                    } else redirectToAppropriateSection()
                    Result.success(Unit)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so a cleared ViewModel does not post an error with
                    // a retry.
                    if (e is CancellationException) throw e
                    Result.failure(e)
                }
            }.onFailure {
                val appException = AppInjections.appExceptionFactory.make(it)
                // The retry action reruns the whole check, including the version comparison.
                _navigationDirection.value = Resource.Error(
                        appException.userMessage,
                        retryAction = { checkAppUpdate() }
                )
            }
        }
    }

    fun redirectToAppropriateSection() {
        // The session repository is only created here, once a destination is needed.
        val loggedIn = session.get().isLoggedIn
        _navigationDirection.value = Resource.Success(
                if (loggedIn) NavigationDirection.TO_MAIN
                else NavigationDirection.TO_EXPLORE
        )
    }

    enum class NavigationDirection {
        TO_EXPLORE, TO_MAIN
    }
}

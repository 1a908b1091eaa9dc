package com.ixvadex.moph.app

import android.app.Application
import android.content.Intent
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.features.launch.RootActivity
import javax.inject.Inject
import timber.log.Timber

/**
 * Ends a session the backend no longer accepts and starts the app again from [RootActivity].
 */
class AppSessionNavigator @Inject constructor(
    private val session: SessionRepository,
    private val application: Application
) {

    fun invalidateSessionAndRestart(e: AppException) {
        // Several calls can fail with the same invalid token at once: restart only once per start.
        if (restarting) return
        restarting = true
        Timber.w(e, "session invalidated")
        session.invalidateSession()
        application.startActivity(
            Intent(application, RootActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        @Volatile
        private var restarting = false

        /**
         * Called by [RootActivity] on each start, so that a later invalid session restarts again.
         */
        fun appStarted() {
            restarting = false
        }
    }
}

package com.ixvadex.moph.features.main

import android.content.Intent
import android.os.Looper
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.features.launch.RootActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Runs the main thread (100 ms of its clock a step) while the backend answers in real time. */
fun <T : Any> waitFor(found: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found()?.let { return it }
        Thread.sleep(20)
    }
    error("not within 30 s")
}

/** The next screen the app asked the system for. */
fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/**
 * From the launcher to the main screen as a returning user (notifications answered, onboarding
 * seen): the splash fetches the general settings, which the app caches.
 */
fun startToMain(): MainActivity {
    BackendServer.start()
    val app = RuntimeEnvironment.getApplication()
    AppInjections.session.hasRefusedNotificationsPermission = true
    AppInjections.session.shouldShowOnboarding = false
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // the first start restarts the launcher in Arabic
    Robolectric.buildActivity(RootActivity::class.java, launch).setup().get().finish()
    Robolectric.buildActivity(RootActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    val main = nextStarted()
    assertEquals(MainActivity::class.java.name, main.component?.className)
    return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
}

/*
 * Feeds push events to the messaging service through PushHost and checks their effects. A new
 * token must be registered with the test backend. A titled message must post one notification on
 * the default channel that opens RootActivity, and a data-only message must post none.
 */
package com.ixvadex.moph.notification.firebase_messaging

import android.app.Notification
import android.app.NotificationManager
import com.ixvadex.moph.features.launch.RootActivity
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.host.PushHost

/** Push messages as the host hands them to the app's messaging service (stubs/host/PushHost). */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @get:Rule
    val backend = BackendServer.Rule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newTokenReachesTheBackend() {
        // A random token keeps this test's player record apart from any other token the backend
        // holds.
        val token = "token-${UUID.randomUUID()}"
        PushHost.newToken(app, token)
        val deadline = System.currentTimeMillis() + 10_000
        // Registration may finish after newToken returns, so the backend is polled every 50 ms for
        // up to 10 seconds before the check.
        while (BackendServer.player(token) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(token, BackendServer.player(token)?.get("player_id")?.asString)
    }

    @Test
    fun messageBecomesNotificationThatOpensRootActivity() {
        PushHost.message(app, "Vaccination campaign", "Starts on Monday")
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel(MessagingService.ID_CHANNEL_DEFAULT))
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(MessagingService.ID_CHANNEL_DEFAULT, notification.channelId)
        assertEquals("Vaccination campaign", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Starts on Monday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent the PendingIntent wraps, so the tap target is checked without
        // firing it.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RootActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun dataOnlyMessageShowsNothing() {
        PushHost.message(app, null, null, mapOf("news_id" to "7"))
        // A message with no title or body and only data posts nothing.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}

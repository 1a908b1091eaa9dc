/*
 * STAND-IN: the host's part of Firebase Cloud Messaging (not project code). On a phone, Google Play
 * services' messaging client takes a registration token or a message from the FCM servers and hands
 * it to the service that the app registers for com.google.firebase.MESSAGING_EVENT; neither can be
 * had here. This object does that part on Robolectric, and no more: it finds that service through the
 * manifest, creates it (so Hilt injects it), and calls it as the messaging client does for an app in
 * the foreground: onNewToken with a token, or onMessageReceived with a RemoteMessage in FCM's own
 * wire form (a notification's title and body under gcm.n.*, data keys as they are). The app keeps the
 * served firebase-messaging package; no Firebase network call is made.
 */
package stubs.host

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import org.robolectric.Robolectric

object PushHost {
    private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

    /** A new registration token for the app, as after a first start or a token refresh. */
    fun newToken(app: Application, token: String) = deliver(app) { it.onNewToken(token) }

    /** A message: a notification when it has a title or a body, else data only. */
    fun message(app: Application, title: String?, body: String?, data: Map<String, String> = emptyMap()) =
        deliver(app) { service ->
            val wire = Bundle().apply {
                putString("google.message_id", UUID.randomUUID().toString())
                putLong("google.sent_time", System.currentTimeMillis())
                if (title != null || body != null) putString("gcm.n.e", "1")
                title?.let { putString("gcm.n.title", it) }
                body?.let { putString("gcm.n.body", it) }
                data.forEach { (key, value) -> putString(key, value) }
            }
            service.onMessageReceived(RemoteMessage(wire))
        }

    private fun deliver(app: Application, call: (FirebaseMessagingService) -> Unit) {
        val event = Intent(MESSAGING_EVENT).setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(event, 0).firstOrNull()?.serviceInfo?.name
            ?: error("the manifest registers no service for $MESSAGING_EVENT")
        val controller = Robolectric.buildService(
            Class.forName(name, true, app.classLoader).asSubclass(FirebaseMessagingService::class.java), event
        ).create()
        call(controller.get())
        controller.destroy()
    }
}

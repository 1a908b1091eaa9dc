/*
 * Receives Firebase Cloud Messaging events. New registration tokens are sent to the backend
 * through MainApi, and incoming messages that carry a notification payload are shown as system
 * notifications that open RootActivity when tapped. Notifications are posted on the default
 * channel, which createNotificationChannels registers. That channel must exist before
 * showNotification runs, or the notification does not appear on devices that use channels.
 */
package com.ixvadex.moph.notification.firebase_messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.app.PendingIntentCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvadex.moph.R
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.features.launch.RootActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var api: MainApi

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The network call runs on an IO coroutine, off the service's callback thread. Any
        // exception is swallowed, so a failed upload is not retried here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                api.setPlayerId(token)
            } catch (e: Exception) {
                // registration failures are ignored
            }
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only the notification part of the message is used, so a message without one produces no
        // notification.
        remoteMessage.notification?.let {
            showNotification(it.title, it.body, openApp())
        }
    }


    private fun openApp(): PendingIntent? {
        return Intent(application, RootActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }.let {
            // With request code 1 and no extra flags, every notification shares one immutable
            // PendingIntent. A null result leaves the notification with no tap action.
            PendingIntentCompat.getActivity(application, 1, it, 0, false)
        }
    }

    private fun showNotification(
        title: String?,
        body: String?,
        pendingIntent: PendingIntent?
    ) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Truncating the current time in milliseconds to Int gives each post a different ID in
        // practice, so new notifications are added instead of replacing earlier ones.
        val notificationID: Int = System.currentTimeMillis().toInt()

        NotificationCompat.Builder(this, ID_CHANNEL_DEFAULT)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_lebanon_flag_white)
            .setContentIntent(pendingIntent)
            .setTicker(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setChannelId(ID_CHANNEL_DEFAULT)
            .build()
            .apply {
                // Auto-cancel removes the notification once the user taps it.
                flags = flags or Notification.FLAG_AUTO_CANCEL
            }.let {
                notificationManager.notify(notificationID, it)
            }

    }

    companion object {
        const val ID_CHANNEL_DEFAULT = "notification_channel_default"
        fun createNotificationChannels(context: Context) {
            createNotificationChannelsO(context)
        }

        fun createNotificationChannelsO(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                createNotificationChannel(
                    NotificationChannel(
                        ID_CHANNEL_DEFAULT,
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        description = context.getString(R.string.app_name)
                        enableLights(true)
                        lightColor = Color.GREEN
                        enableVibration(true)
                    })
            }
        }
    }
}

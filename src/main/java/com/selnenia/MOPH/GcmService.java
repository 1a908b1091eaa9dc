package com.selnenia.MOPH;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.selnenia.MOPH.data.local.LocalDataProvider;
import com.ixvadex.jarvis.gcm.JarvisGcmListenerService;

/**
 * Turns incoming push messages into notifications that open PushActivity with the message.
 */
public class GcmService extends JarvisGcmListenerService {

    public static final String MESSAGE_TITLE = "title";
    public static final String MESSAGE_BODY = "message";
    public static final String MESSAGE_LINK = "link";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String title = data.getString(MESSAGE_TITLE);
        String message = data.getString(MESSAGE_BODY);
        String link = data.getString(MESSAGE_LINK);

        // Use the data of the message to display a notification.
        sendNotification(title, message, link);
    }

    private void sendNotification(String title, String message, String link) {

        // This way users can toggle notifications ON/OFF from preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        // Notifications count as enabled until the user turns the preference off.
        boolean enabled = preferences.getBoolean(getString(R.string.pref_notifications_key), true);
        // Notify only when there is a title and a message and notifications are enabled
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message) && enabled) {

            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Use the current time as the notification id, so that each notification has its own id.
            int notificationId = (int) System.currentTimeMillis();

            Intent popupIntent = new Intent(AppContext.getInstance(), PushActivity.class);

            // PushActivity is started when tapping the notification, so pass the message to it
            Bundle bundle = new Bundle();
            bundle.putString(GcmService.MESSAGE_TITLE, title);
            bundle.putString(GcmService.MESSAGE_BODY, message);
            bundle.putString(GcmService.MESSAGE_LINK, link);
            popupIntent.putExtras(bundle);

            // An already open PushActivity is reused by closing the activities above it.
            popupIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A distinct request code per notification stops FLAG_UPDATE_CURRENT from replacing
            // the extras of an earlier notification's intent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, notificationId, popupIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(title);
            builder.setContentText(message);

            builder.setSmallIcon(R.mipmap.ic_launcher_small);

            builder.setContentIntent(pendingIntent);
            builder.setTicker(message);

            // Default lights
            Notification notification = builder.build();
            notification.defaults |= android.app.Notification.DEFAULT_LIGHTS;

            // LED
            notification.ledARGB = 0xff00FF00;
            // The LED blinks 300 ms on, 1000 ms off.
            notification.ledOnMS = 300;
            notification.ledOffMS = 1000;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            // Auto Cancelable
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Same id as the request code, so each message keeps its own notification instead of
            // replacing the last one.
            nm.notify(notificationId, notification);
        }
    }


    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getSenderId() {
        return "YOUR_SENDER_ID";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public int getVersionCode() {
        return 12;
    }

    @Override
    public void onPushRegistered(String pushId) {
        // Save it so it can be retrieved later
        LocalDataProvider.getInstance(AppContext.getInstance()).setPushId(pushId);
    }
}

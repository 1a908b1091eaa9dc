package com.ixvadex.jarvis.gcm;

import android.content.Intent;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * A push listener for one app of the push service: the app names itself (id, secret, version)
 * and its sender, receives its messages through onMessageReceived, and is told its device's push
 * id when the registration intent (com.google.android.c2dm.intent.REGISTRATION, the id in
 * "registration_id") arrives.
 */
public abstract class JarvisGcmListenerService extends GcmListenerService {

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    public abstract String getAppId();

    public abstract String getSenderId();

    public abstract String getAppSecret();

    public abstract int getVersionCode();

    public abstract void onPushRegistered(String pushId);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_REGISTRATION.equals(intent.getAction())
                && intent.getStringExtra("registration_id") != null) {
            onPushRegistered(intent.getStringExtra("registration_id"));
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

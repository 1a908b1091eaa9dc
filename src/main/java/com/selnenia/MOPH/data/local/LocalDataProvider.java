package com.selnenia.MOPH.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the older version keeps on the device, in its own preferences file.
 */
public class LocalDataProvider {

    private static final String PREFERENCES = "local_data";
    private static final String PUSH_ID = "push_id";

    private static LocalDataProvider instance;

    private final SharedPreferences preferences;

    private LocalDataProvider(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized LocalDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDataProvider(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The id the push service gave this device.
     */
    public void setPushId(String pushId) {
        preferences.edit().putString(PUSH_ID, pushId).apply();
    }
}

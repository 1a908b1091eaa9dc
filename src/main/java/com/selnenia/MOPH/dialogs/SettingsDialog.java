/*
 * Shows one checkbox bound to a boolean in the default shared preferences, under a key taken from
 * a string resource. Each tap writes the new value at once, so OK only closes the dialog and no
 * change waits for it.
 */
package com.selnenia.MOPH.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.selnenia.MOPH.R;

/**
 * Turns push notifications on or off (the preference GcmService reads; on until turned off).
 */
public class SettingsDialog {

    private final Activity activity;

    public SettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final String key = activity.getString(R.string.pref_notifications_key);
        new AlertDialog.Builder(activity)
                .setTitle("Settings")
                .setMultiChoiceItems(new String[]{"Notifications"}, new boolean[]{preferences.getBoolean(key, true)},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                preferences.edit().putBoolean(key, isChecked).apply();
                            }
                        })
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

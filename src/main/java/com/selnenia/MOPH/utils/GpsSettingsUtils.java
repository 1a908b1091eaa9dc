/*
 * Builds a Google API client for the location services API and checks whether the device's
 * location settings meet the LocationRequest given to init, reporting the outcome to the Callback.
 * The call order is fixed: init and setGpsCallback, then checkLocationSettings, because the check
 * reads the client and the callback without null checks. If the client is not yet connected, the
 * check is put off through checkPending and run again from onConnected. When the settings need the
 * user, a system dialog is started with REQUEST_CHECK_SETTINGS, and the host activity must pass
 * its activity results to handleActivityResult before the callback hears the answer.
 */
package com.selnenia.MOPH.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Checks that the device's location settings allow a location request, asking the user to turn
 * location on where they can, and tells the callback the outcome. The Google API client it
 * connects is the one to request locations with.
 */
public class GpsSettingsUtils implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Gets satisfied when the settings already meet the request or the user accepts the dialog.
     * Gets denied on any other status, on a dialog that can't be started, on a declined dialog or
     * on a failed connection. A suspended connection reports nothing.
     */
    public interface Callback {
        void onLocationSettingsSatisfied();

        void onLocationSettingsDenied();
    }

    /**
     * Request code of the settings dialog; its answer comes back through handleActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0x1;

    private final Activity activity;
    /**
     * Called without a null check from every path that reports, so it must be set before a check
     * can finish.
     */
    private Callback callback;
    private LocationRequest locationRequest;
    /**
     * Null until init runs; checkLocationSettings and getGoogleApiClient depend on init having
     * been called.
     */
    private GoogleApiClient googleApiClient;
    /**
     * A check asked for before the client was connected; it runs once the client connects.
     */
    private boolean checkPending;

    public GpsSettingsUtils(Activity activity) {
        this.activity = activity;
    }

    public void setGpsCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds the client but does not connect it; the first checkLocationSettings call connects it.
     */
    public void init(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public void checkLocationSettings() {
        if (!googleApiClient.isConnected()) {
            // Set before connect so that onConnected knows to run the check again once the
            // connection is up.
            checkPending = true;
            googleApiClient.connect();
            return;
        }
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
        // The answer comes back asynchronously in the ResultCallback, so this method returns
        // before either callback method runs.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, request)
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult result) {
                        Status status = result.getStatus();
                        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                            callback.onLocationSettingsSatisfied();
                        } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                // The user's answer arrives in the activity's onActivityResult
                                // with this request code, not here.
                                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                callback.onLocationSettingsDenied();
                            }
                        } else {
                            callback.onLocationSettingsDenied();
                        }
                    }
                });
    }

    /**
     * Hands on the answer of the settings dialog; results for other requests are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity may forward every result, so any other request code is ignored.
        if (requestCode != REQUEST_CHECK_SETTINGS) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onLocationSettingsSatisfied();
        } else {
            callback.onLocationSettingsDenied();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Cleared before the check runs again, so a later reconnect does not start a second check.
        if (checkPending) {
            checkPending = false;
            checkLocationSettings();
        }
    }

    /**
     * A suspension leaves checkPending as it is and reports nothing.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Clears the pending check so that a later connection does not run it after denied has
        // already been reported.
        checkPending = false;
        callback.onLocationSettingsDenied();
    }
}

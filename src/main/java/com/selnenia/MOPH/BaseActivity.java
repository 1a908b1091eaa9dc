package com.selnenia.MOPH;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selnenia.MOPH.data.api.ApiService;

/**
 * Base of the older version's screens: the app's API service, and Fresco set up before a screen's
 * layout brings its SimpleDraweeViews.
 */
public class BaseActivity extends AppCompatActivity {

    protected ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext());
        }
        apiService = AppContext.getInstance().getApiService();
    }
}

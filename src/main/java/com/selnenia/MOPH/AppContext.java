/*
 * Application subclass that serves as a process-wide holder. The constructor publishes the
 * instance to a static field, so any code can reach it through getInstance. The gallery and API
 * service clients are created on first request and reused after that. Crashlytics and Answers are
 * started through Fabric at startup. The photo chosen on the feedback screen (URI, bitmap,
 * rotation) is kept here across activities.
 */
package com.selnenia.MOPH;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selnenia.MOPH.data.api.ApiService;
import com.selnenia.MOPH.data.api.GalleryService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class AppContext extends Application {

    /**
     * The static field is set in the constructor, so getInstance works as soon as the platform has
     * created the Application, before onCreate runs.
     */
    public AppContext() {
        instance = this;
    }

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    private GalleryService galleryService;

    public GalleryService getGalleryService() {
        // Built on the first call only; each later call returns the same client.
        if (galleryService == null) {
            galleryService = GalleryService.Initializer.newInstance();
        }
        return galleryService;
    }

    private ApiService apiService;

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiService.Initializer.newInstance();
        }
        return apiService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is explicitly enabled, then registered with Fabric together with
        // Answers.
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();

        Fabric.with(this,
                new Crashlytics.Builder().core(core).build(),
                new Answers());

    }

    private Uri imageUriForBeResponsible;
    private Bitmap imageBitmapForBeResponsible;
    private int imageRotation;

    public Uri getImageUriForBeResponsible() {
        return imageUriForBeResponsible;
    }

    // Only replaces the stored value when none is set yet, or when clearing it
    public void setImageUriForBeResponsible(Uri uri) {
        // Because of this guard, replacing a stored photo takes two calls: set(null), then
        // set(newUri). For example, set(a) then set(b) leaves a stored.
        if (imageUriForBeResponsible == null || uri == null) {
            imageUriForBeResponsible = uri;
        }
    }

    public Bitmap getImageBitmapForBeResponsible() {
        return imageBitmapForBeResponsible;
    }

    public void setImageBitmapForBeResponsible(Bitmap bitmap) {
        // Same rule as the URI setter: a second non-null bitmap is ignored until the stored one is
        // cleared with null.
        if (imageBitmapForBeResponsible == null || bitmap == null) {
            imageBitmapForBeResponsible = bitmap;
        }
    }

    public int getImageRotation() {
        return imageRotation;
    }

    /**
     * Unlike the URI and bitmap setters, rotation is overwritten unconditionally.
     */
    public void setImageRotation(int rotation) {
        this.imageRotation = rotation;
    }
}

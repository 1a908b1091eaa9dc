/*
 * Forwards CrashlyticsHandler calls to a FirebaseCrashlytics instance and lets callers reach that
 * instance directly through runIfGMS. The companion factory builds the handler only when a
 * FirebaseApp is registered. Every forwarded call goes through a safe call, so a null instance
 * turns the handler into a no-op.
 */
package com.ixvadex.moph.data.crashlytics

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The block runs only when this handler is a GMSCrashlyticsHandler with a non-null instance;
 * otherwise nothing runs and the expression yields null.
 */
inline fun CrashlyticsHandler.runIfGMS(block: FirebaseCrashlytics.() -> Unit) =
    (this as? GMSCrashlyticsHandler)?.instance?.block()

/**
 * [CrashlyticsHandler] on Firebase Crashlytics; only made when Firebase is set up in the app.
 */
class GMSCrashlyticsHandler(val instance: FirebaseCrashlytics?) : CrashlyticsHandler {
    override fun log(message: String) { instance?.log(message) }
    override fun recordException(t: Throwable) { instance?.recordException(t) }
    // The enable flag maps onto Firebase's setCrashlyticsCollectionEnabled.
    override fun setCrashCollectionEnabled(enable: Boolean) { instance?.setCrashlyticsCollectionEnabled(enable) }
    override fun setCustomKey(key: String, value: Double) { instance?.setCustomKey(key, value) }
    override fun setCustomKey(key: String, value: Float) { instance?.setCustomKey(key, value) }
    override fun setCustomKey(key: String, value: Int) { instance?.setCustomKey(key, value) }
    override fun setCustomKey(key: String, value: Long) { instance?.setCustomKey(key, value) }
    override fun setCustomKey(key: String, value: String) { instance?.setCustomKey(key, value) }
    override fun setCustomKey(key: String, value: Boolean) { instance?.setCustomKey(key, value) }
    override fun setUserId(id: String) { instance?.setUserId(id) }

    companion object {
        /**
         * Null unless a FirebaseApp exists (it needs the app's Firebase settings).
         */
        @JvmStatic
        fun newInstanceIfAvailable(context: Context): CrashlyticsHandler? =
            if (FirebaseApp.getApps(context).isEmpty()) null else GMSCrashlyticsHandler(FirebaseCrashlytics.getInstance())
    }
}

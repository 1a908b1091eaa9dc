package com.ixvadex.moph.data.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Runs block only on a GMSCrashlyticsHandler's instance; any other handler yields null without
 * running it.
 */
inline fun CrashlyticsHandler.runIfGMS(block: FirebaseCrashlytics.() -> Unit) =
    (this as? GMSCrashlyticsHandler)?.instance?.block()

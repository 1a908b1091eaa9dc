/*
 * Runs the given block on a fresh CrashlyticsKeyValueBuilder wrapping this handler.
 */
package com.ixvadex.moph.data.crashlytics

fun CrashlyticsHandler.setCustomKeys(init: CrashlyticsKeyValueBuilder.() -> Unit) {
    CrashlyticsKeyValueBuilder(this).init()
}

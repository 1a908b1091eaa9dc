package com.ixvadex.moph.data.crashlytics

/**
 * Receiver of [setCustomKeys] blocks, bound to the handler the keys go to.
 */
class CrashlyticsKeyValueBuilder(val crashlytics: CrashlyticsHandler)

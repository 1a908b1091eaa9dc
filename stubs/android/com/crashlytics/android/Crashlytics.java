// Stand-in for Fabric's Crashlytics kit (not served; crash reports can't be sent from here): a kit
// built around its core settings, for Fabric.with.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}

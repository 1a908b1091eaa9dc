// Stand-in for Crashlytics' core kit settings (Fabric's Crashlytics is not served): keeps whether
// crash reporting is turned off.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}

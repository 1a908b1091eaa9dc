// Stand-in for the Fabric SDK's entry point (Fabric is not served and its crash/analytics
// service can't be had here): with() keeps the kits it is given and reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }
}

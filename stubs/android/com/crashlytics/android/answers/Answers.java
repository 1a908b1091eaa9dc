// Stand-in for Fabric's Answers kit (analytics; not served): a kit for Fabric.with.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}

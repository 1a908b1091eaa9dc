package com.ixvadex.moph.util.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * Base class of the @AndroidEntryPoint class LocaleReceiver, written by hand in the form hilt-compiler generates
 * (the build runs dagger-compiler only, with no Hilt Gradle plugin).
 */
public abstract class Hilt_LocaleReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocaleReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocaleReceiver(UnsafeCasts.<LocaleReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}

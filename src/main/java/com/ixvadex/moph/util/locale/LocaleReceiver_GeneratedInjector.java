/*
 * Declares the hook through which a LocaleReceiver receives its injected members.
 */
package com.ixvadex.moph.util.locale;

public interface LocaleReceiver_GeneratedInjector {
  void injectLocaleReceiver(LocaleReceiver localeReceiver);
}

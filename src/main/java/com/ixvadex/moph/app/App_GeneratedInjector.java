/*
 * Declares a single method that receives an App instance for injection.
 */
package com.ixvadex.moph.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}

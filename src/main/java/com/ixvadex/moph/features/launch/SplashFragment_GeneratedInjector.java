/*
 * Hook a Hilt component implements to inject a SplashFragment's fields.
 */
package com.ixvadex.moph.features.launch;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}

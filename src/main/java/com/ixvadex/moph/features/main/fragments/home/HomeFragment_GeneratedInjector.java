/*
 * Declares the Dagger members-injection entry point for HomeFragment instances.
 */
package com.ixvadex.moph.features.main.fragments.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

/*
 * Declares the one members-injection method Dagger uses to fill a SettingsFragment's injected
 * members.
 */
package com.ixvadex.moph.features.main.fragments.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}

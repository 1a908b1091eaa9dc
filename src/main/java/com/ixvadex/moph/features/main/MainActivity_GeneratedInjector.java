/*
 * Hook a Hilt component implements to inject a MainActivity's fields.
 */
package com.ixvadex.moph.features.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

/*
 * Hook a Hilt component implements to inject a PushFragment's fields.
 */
package com.ixvadex.moph.features.launch;

public interface PushFragment_GeneratedInjector {
  void injectPushFragment(PushFragment pushFragment);
}

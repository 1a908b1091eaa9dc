/*
 * Hook a Hilt component implements to inject a RootActivity's fields.
 */
package com.ixvadex.moph.features.launch;

public interface RootActivity_GeneratedInjector {
  void injectRootActivity(RootActivity rootActivity);
}

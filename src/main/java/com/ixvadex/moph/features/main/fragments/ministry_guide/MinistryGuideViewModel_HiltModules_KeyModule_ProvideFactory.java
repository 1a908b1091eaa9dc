/*
 * Gives Dagger the KeyModule boolean through a single shared factory. create always returns the
 * instance held by InstanceHolder, which is built on first access, and get and provide both return
 * MinistryGuideViewModel_HiltModules.KeyModule.provide, which is true.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide;

import dagger.internal.Factory;

public final class MinistryGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MinistryGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MinistryGuideViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MinistryGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MinistryGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

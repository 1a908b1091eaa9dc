/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() and provide() both return the module's
 * constant true, and create() always returns one shared instance.
 */
package com.ixvadex.moph.features.onboarding;

import dagger.internal.Factory;

public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created the first time create() touches this holder class, and the JVM
   * runs that initialization only once.
   */
  private static final class InstanceHolder {
    private static final OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the constant true from the HospitalsViewModel KeyModule as a Dagger Factory of Boolean.
 * create() hands out one shared instance, and get() boxes the static provide() result.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

import dagger.internal.Factory;

public final class HospitalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HospitalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HospitalsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only on first access to INSTANCE, so the single factory is
   * built once, lazily, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final HospitalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HospitalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

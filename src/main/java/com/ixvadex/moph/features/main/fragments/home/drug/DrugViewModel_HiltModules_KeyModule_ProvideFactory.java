/*
 * Supplies KeyModule's constant true as a Dagger Factory of Boolean. create() returns one shared
 * instance, built lazily by the holder class, and get() boxes the static provide() result.
 */
package com.ixvadex.moph.features.main.fragments.home.drug;

import dagger.internal.Factory;

public final class DrugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrugViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrugViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only on first access, so the single instance is created once,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DrugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrugViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

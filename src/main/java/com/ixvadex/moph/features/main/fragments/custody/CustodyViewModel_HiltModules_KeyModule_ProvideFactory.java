/*
 * Hands Dagger the boolean from KeyModule.provide through one shared factory instance.
 */
package com.ixvadex.moph.features.main.fragments.custody;

import dagger.internal.Factory;

public final class CustodyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustodyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module, so this factory always returns true, the same value the module
    // returns.
    return CustodyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder, and class initialization
   * makes that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final CustodyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustodyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

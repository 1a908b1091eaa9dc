/*
 * Supplies the KeyModule boolean to Dagger through one shared factory. create returns the instance
 * held by InstanceHolder, built on first access, and get and provide both defer to
 * MedTrackViewModel_HiltModules.KeyModule.provide, which returns true.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

import dagger.internal.Factory;

public final class MedTrackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MedTrackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MedTrackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MedTrackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MedTrackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

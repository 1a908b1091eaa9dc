/*
 * Registers HospitalsViewModel with Hilt's view-model lookup through two modules. BindsModule puts
 * the injected HospitalsViewModel into a ViewModel map under its class key. KeyModule adds the
 * same class key to a separate key set.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HospitalsViewModel_HiltModules {
  private HospitalsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HospitalsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HospitalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HospitalsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key carries the information here; the constant true is only the map entry's
      // value.
      return true;
    }
  }
}

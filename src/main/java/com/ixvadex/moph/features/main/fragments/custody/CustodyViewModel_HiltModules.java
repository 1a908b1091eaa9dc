/*
 * Registers CustodyViewModel with Hilt's view model lookup through two Dagger modules: one binds
 * the class into the ViewModel map, and the other adds its class key to the key set.
 */
package com.ixvadex.moph.features.main.fragments.custody;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustodyViewModel_HiltModules {
  private CustodyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustodyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustodyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustodyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks the entry; the class key is what places CustodyViewModel in the key
      // set.
      return true;
    }
  }
}

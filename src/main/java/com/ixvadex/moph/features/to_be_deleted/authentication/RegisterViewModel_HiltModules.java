/*
 * Registers RegisterViewModel with Hilt's ViewModel map through two Dagger modules. BindsModule
 * maps the RegisterViewModel class key to the RegisterViewModel binding as a ViewModel. KeyModule
 * adds the same class key with the value true to the key-set map, marking the class as creatable
 * by the Hilt ViewModel factory.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true for this class key.
      return true;
    }
  }
}

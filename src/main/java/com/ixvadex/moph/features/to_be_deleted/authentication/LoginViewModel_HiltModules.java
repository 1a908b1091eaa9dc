/*
 * Registers LoginViewModel with Hilt's ViewModel map through two Dagger modules. BindsModule maps
 * the LoginViewModel class key to the LoginViewModel binding as a ViewModel. KeyModule puts the
 * same class key into a key-set map with the value true, marking LoginViewModel as a class the
 * Hilt ViewModel factory can create.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the two
   * nested modules.
   */
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true for this class key.
      return true;
    }
  }
}

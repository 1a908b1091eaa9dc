/*
 * Registers FaqViewModel with Hilt's ViewModel map through two Dagger modules. BindsModule maps
 * the FaqViewModel class key to the FaqViewModel binding as a ViewModel. KeyModule adds the same
 * class key with the value true to the key-set map, so the Hilt ViewModel factory treats
 * FaqViewModel as a class it can create.
 */
package com.ixvadex.moph.features.to_be_deleted.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaqViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true for this class key.
      return true;
    }
  }
}

/*
 * Registers MinistryGuideViewModel with Hilt's view model map. BindsModule binds the view model
 * into the map under its class key, and KeyModule contributes that same key, with the value true,
 * to the key set Hilt uses to recognize its view models.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MinistryGuideViewModel_HiltModules {
  private MinistryGuideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MinistryGuideViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MinistryGuideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MinistryGuideViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

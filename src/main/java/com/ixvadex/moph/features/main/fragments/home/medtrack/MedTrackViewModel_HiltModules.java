/*
 * Registers MedTrackViewModel with Hilt's view model map. BindsModule puts the view model into the
 * map keyed by its class, and KeyModule adds the same class key, with the value true, to the key
 * set Hilt uses to mark its view models.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MedTrackViewModel_HiltModules {
  private MedTrackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MedTrackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MedTrackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MedTrackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

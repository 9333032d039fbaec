/*
 * Makes MapViewModel available under its fully qualified class name, both as a map entry from
 * BindsModule and as a set entry from KeyModule.
 */
package com.belberel.android.feature_map.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_map.presentation.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey on binds, so both entries name one ViewModel.
      return "com.belberel.android.feature_map.presentation.MapViewModel";
    }
  }
}

/*
 * Registers NearbyTagViewModel in two modules. BindsModule puts the view model into a string-keyed
 * map of ViewModel, and KeyModule adds the same class name to a set of strings.
 */
package com.belberel.android.feature_nearby_tag.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NearbyTagViewModel_HiltModules {
  private NearbyTagViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_nearby_tag.presentation.NearbyTagViewModel")
    public abstract ViewModel binds(NearbyTagViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above character for character, so that the set entry and the map
      // key name the same view model.
      return "com.belberel.android.feature_nearby_tag.presentation.NearbyTagViewModel";
    }
  }
}

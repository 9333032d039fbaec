/*
 * Registers SettingsViewModel with Hilt's view-model lookup. BindsModule puts the instance into a
 * map of ViewModel, keyed by the class's fully qualified name. KeyModule adds that same name to a
 * set of strings. Both modules use one string, so the set entry matches the map key.
 */
package com.belberel.android.feature_settings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// Original ViewModel: SettingsViewModel
public final class SettingsViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method by returning the injected SettingsViewModel as a
     * plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_settings.presentation.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belberel.android.feature_settings.presentation.SettingsViewModel";
    }
  }

  private SettingsViewModel_HiltModules() {
  }
}

/*
 * Declares two Hilt modules for EquipmentViewModel. KeyModule adds the view model's fully
 * qualified class name to a set of strings. BindsModule puts the view model into a ViewModel map
 * under that same name, so the string in provide and the StringKey must stay identical.
 */
package com.belberel.android.feature_equipment.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EquipmentViewModel_HiltModules {
  private EquipmentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belberel.android.feature_equipment.presentation.EquipmentViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete EquipmentViewModel as a ViewModel map entry, with no body to run.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_equipment.presentation.EquipmentViewModel")
    public abstract ViewModel binds(EquipmentViewModel vm);
  }
}

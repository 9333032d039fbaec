/*
 * Declares two Hilt modules for ItemGroupViewModel. KeyModule adds the view model's fully
 * qualified class name to a set of strings. BindsModule stores the view model in a ViewModel map
 * under that same name, so both strings must match exactly.
 */
package com.belberel.android.feature_item_group.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemGroupViewModel_HiltModules {
  private ItemGroupViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belberel.android.feature_item_group.presentation.ItemGroupViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete ItemGroupViewModel as a ViewModel entry in the string-keyed map; Dagger
     * supplies the implementation.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_item_group.presentation.ItemGroupViewModel")
    public abstract ViewModel binds(ItemGroupViewModel vm);
  }
}

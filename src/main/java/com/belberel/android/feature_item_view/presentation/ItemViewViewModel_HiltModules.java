/*
 * Registers ItemViewViewModel with Hilt through two modules: BindsModule puts the view model into
 * a map of ViewModel keyed by its full class name, and KeyModule adds that same name to a set of
 * strings. The private constructors keep both the holder class and the modules from being
 * instantiated.
 */
package com.belberel.android.feature_item_view.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemViewViewModel_HiltModules {
  private ItemViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds casts the view model to ViewModel without a body; the StringKey is the map key used to
     * find it later.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_item_view.presentation.ItemViewViewModel")
    public abstract ViewModel binds(ItemViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text equals the StringKey on binds above, so an entry in the key set and an entry in
      // the view model map share the same string.
      return "com.belberel.android.feature_item_view.presentation.ItemViewViewModel";
    }
  }
}

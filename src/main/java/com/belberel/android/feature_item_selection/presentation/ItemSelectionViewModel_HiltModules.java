/*
 * Hooks ItemSelectionViewModel into Hilt's view model lookup. KeyModule contributes the class's
 * fully qualified name to a set of strings, and BindsModule binds the view model into a ViewModel
 * map under that same string.
 */
package com.belberel.android.feature_item_selection.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemSelectionViewModel_HiltModules {
  private ItemSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belberel.android.feature_item_selection.presentation.ItemSelectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule returns, so the set entry and the map entry
     * line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_item_selection.presentation.ItemSelectionViewModel")
    public abstract ViewModel binds(ItemSelectionViewModel vm);
  }
}

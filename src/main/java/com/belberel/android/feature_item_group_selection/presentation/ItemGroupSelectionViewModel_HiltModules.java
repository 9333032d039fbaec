/*
 * Registers ItemGroupSelectionViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to a string set, and BindsModule puts the view
 * model into a map under that same string.
 */
package com.belberel.android.feature_item_group_selection.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemGroupSelectionViewModel_HiltModules {
  private ItemGroupSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule returns, or a lookup by that name would miss this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionViewModel")
    public abstract ViewModel binds(ItemGroupSelectionViewModel vm);
  }
}

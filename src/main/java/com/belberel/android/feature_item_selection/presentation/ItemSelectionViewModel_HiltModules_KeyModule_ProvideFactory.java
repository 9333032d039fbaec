/*
 * Gives Dagger the ItemSelectionViewModel key string as a Factory<String>. get() calls provide(),
 * which returns KeyModule.provide() after a non-null check.
 */
package com.belberel.android.feature_item_selection.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one lazily created shared instance, since the factory holds no state.
   */
  public static ItemSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ItemSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

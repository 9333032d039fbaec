/*
 * Supplies the KeyModule name string to Dagger as a Factory<String>. Both get() and provide()
 * delegate to KeyModule.provide() and reject a null result through checkNotNullFromProvides.
 */
package com.belberel.android.feature_item_group_selection.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemGroupSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemGroupSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemGroupSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single shared instance until create() first touches it,
   * and JVM class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ItemGroupSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemGroupSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

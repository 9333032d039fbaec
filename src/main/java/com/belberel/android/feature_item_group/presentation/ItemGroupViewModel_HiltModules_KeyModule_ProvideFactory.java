/*
 * Gives Dagger the ItemGroupViewModel key string through one shared, stateless factory whose get
 * simply calls the static provide.
 */
package com.belberel.android.feature_item_group.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is only loaded on the first create call, which builds the single instance
    // lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of the key string.
    return Preconditions.checkNotNullFromProvides(ItemGroupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ItemGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

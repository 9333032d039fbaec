/*
 * Exposes KeyModule.provide as a Factory of String with one shared instance; get() and the static
 * provide both return the class name string after a null check.
 */
package com.belberel.android.feature_item_view.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no fields, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemViewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so INSTANCE is built lazily and only
   * once, using the JVM's class initialisation locking.
   */
  private static final class InstanceHolder {
    private static final ItemViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Hands Dagger the EquipmentViewModel key string through one shared, stateless factory whose get
 * defers to the static provide.
 */
package com.belberel.android.feature_equipment.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EquipmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EquipmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is only initialized on the first create call, so the single instance
    // is built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning if the module method gives back null.
    return Preconditions.checkNotNullFromProvides(EquipmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EquipmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

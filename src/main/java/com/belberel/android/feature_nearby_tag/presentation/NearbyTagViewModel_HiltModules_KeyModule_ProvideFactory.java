/*
 * Exposes KeyModule's view model key string as a Factory, sharing one factory instance created
 * lazily in InstanceHolder. Each get() calls KeyModule.provide and throws NullPointerException if
 * it returned null.
 */
package com.belberel.android.feature_nearby_tag.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearbyTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NearbyTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NearbyTagViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NearbyTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NearbyTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

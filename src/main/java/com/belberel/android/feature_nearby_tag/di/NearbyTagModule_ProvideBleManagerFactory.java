/*
 * Builds a BleManager by passing a Context to NearbyTagModule.provideBleManager. The Context is
 * fetched from the injected provider when get() runs, and a null result from the module raises
 * NullPointerException through Preconditions.
 */
package com.belberel.android.feature_nearby_tag.di;

import android.content.Context;

import com.belberel.android.feature_nearby_tag.domain.BleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearbyTagModule_ProvideBleManagerFactory implements Factory<BleManager> {
  private final Provider<Context> contextProvider;

  public NearbyTagModule_ProvideBleManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleManager get() {
    // The Context is looked up on every get() rather than in the constructor, so this factory
    // keeps no instance of its own.
    return provideBleManager(contextProvider.get());
  }

  public static NearbyTagModule_ProvideBleManagerFactory create(
      Provider<Context> contextProvider) {
    return new NearbyTagModule_ProvideBleManagerFactory(contextProvider);
  }

  public static BleManager provideBleManager(Context context) {
    return Preconditions.checkNotNullFromProvides(NearbyTagModule.INSTANCE.provideBleManager(context));
  }
}

/*
 * Dagger factory for AppProfile that stores a Context provider and, on each get, resolves the
 * Context and passes it to the AppProfile constructor.
 */
package com.belberel.android.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppProfile_Factory implements Factory<AppProfile> {
  private final Provider<Context> contextProvider;

  public AppProfile_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppProfile get() {
    return newInstance(contextProvider.get());
  }

  public static AppProfile_Factory create(Provider<Context> contextProvider) {
    return new AppProfile_Factory(contextProvider);
  }

  /**
   * Builds an AppProfile from a Context the caller already holds, skipping the provider.
   */
  public static AppProfile newInstance(Context context) {
    return new AppProfile(context);
  }
}

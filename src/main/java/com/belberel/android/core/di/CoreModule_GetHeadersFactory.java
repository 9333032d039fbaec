/*
 * Supplies the shared HTTP header map by delegating to the module's getHeaders(). The factory
 * holds no state, so the one lazily created instance in InstanceHolder serves every caller of
 * create().
 */
package com.belberel.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_GetHeadersFactory implements Factory<HashMap<String, String>> {
  @Override
  public HashMap<String, String> get() {
    return getHeaders();
  }

  public static CoreModule_GetHeadersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HashMap<String, String> getHeaders() {
    // A null map from the module raises NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getHeaders());
  }

  private static final class InstanceHolder {
    private static final CoreModule_GetHeadersFactory INSTANCE = new CoreModule_GetHeadersFactory();
  }
}

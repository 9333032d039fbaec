/*
 * Exposes the module's timeout value and boxes the int to Integer for the Factory contract. Like
 * the other no-argument factories, it shares one stateless instance.
 */
package com.belberel.android.core.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_GetTimeOutFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return getTimeOut();
  }

  public static CoreModule_GetTimeOutFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int getTimeOut() {
    // There is no null check because a primitive int cannot be null.
    return CoreModule.INSTANCE.getTimeOut();
  }

  private static final class InstanceHolder {
    private static final CoreModule_GetTimeOutFactory INSTANCE = new CoreModule_GetTimeOutFactory();
  }
}

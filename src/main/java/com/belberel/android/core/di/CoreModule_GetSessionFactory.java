/*
 * Supplies the UserSession by delegating to the module's getSession(). The factory is stateless,
 * so create() always returns the single instance the JVM builds when InstanceHolder is first
 * touched.
 */
package com.belberel.android.core.di;

import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_GetSessionFactory implements Factory<UserSession> {
  @Override
  public UserSession get() {
    return getSession();
  }

  public static CoreModule_GetSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSession getSession() {
    // A null session from the module becomes a NullPointerException here rather than later in a
    // consumer.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getSession());
  }

  private static final class InstanceHolder {
    private static final CoreModule_GetSessionFactory INSTANCE = new CoreModule_GetSessionFactory();
  }
}

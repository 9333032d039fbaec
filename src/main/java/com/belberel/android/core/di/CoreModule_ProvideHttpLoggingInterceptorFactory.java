/*
 * Supplies the HttpLoggingInterceptor by delegating to the module's
 * provideHttpLoggingInterceptor(). The factory is stateless, so create() hands out one shared
 * instance held in InstanceHolder.
 */
package com.belberel.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  public static CoreModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    // Each call asks the module again, and a null interceptor becomes a NullPointerException
    // instead of being passed on.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideHttpLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new CoreModule_ProvideHttpLoggingInterceptorFactory();
  }
}

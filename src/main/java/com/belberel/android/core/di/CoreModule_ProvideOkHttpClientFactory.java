/*
 * Builds the OkHttpClient from three other bindings: the logging interceptor, the header map and
 * the timeout. It then hands them to the module's provideOkHttpClient(). get() pulls each value
 * from its provider at call time, so the client reflects whatever those providers return at that
 * moment.
 */
package com.belberel.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<HashMap<String, String>> headersProvider;

  // Held as Integer because Provider needs a reference type; the value is unboxed to int when
  // used.
  private final Provider<Integer> timeoutProvider;

  public CoreModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<HashMap<String, String>> headersProvider, Provider<Integer> timeoutProvider) {
    this.interceptorProvider = interceptorProvider;
    this.headersProvider = headersProvider;
    this.timeoutProvider = timeoutProvider;
  }

  @Override
  public OkHttpClient get() {
    // Unboxing happens here, so a null Integer from timeoutProvider throws NullPointerException
    // before the module is called.
    return provideOkHttpClient(interceptorProvider.get(), headersProvider.get(), timeoutProvider.get());
  }

  public static CoreModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<HashMap<String, String>> headersProvider, Provider<Integer> timeoutProvider) {
    return new CoreModule_ProvideOkHttpClientFactory(interceptorProvider, headersProvider, timeoutProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor,
      HashMap<String, String> headers, int timeout) {
    // A null client from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideOkHttpClient(interceptor, headers, timeout));
  }
}

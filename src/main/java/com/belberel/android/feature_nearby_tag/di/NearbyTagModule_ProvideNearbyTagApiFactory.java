/*
 * Turns a Retrofit instance into a NearbyTagApi by delegating to NearbyTagModule. The Retrofit
 * provider is asked only when get() runs, and the module's result must not be null.
 */
package com.belberel.android.feature_nearby_tag.di;

import com.belberel.android.feature_nearby_tag.data.remote.NearbyTagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NearbyTagModule_ProvideNearbyTagApiFactory implements Factory<NearbyTagApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NearbyTagModule_ProvideNearbyTagApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NearbyTagApi get() {
    return provideNearbyTagApi(retrofitProvider.get());
  }

  public static NearbyTagModule_ProvideNearbyTagApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NearbyTagModule_ProvideNearbyTagApiFactory(retrofitProvider);
  }

  /**
   * Static entry point that works without a factory instance; Preconditions throws
   * NullPointerException if the module returns null, so null never reaches the NearbyTagApi's
   * consumers.
   */
  public static NearbyTagApi provideNearbyTagApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NearbyTagModule.INSTANCE.provideNearbyTagApi(retrofit));
  }
}

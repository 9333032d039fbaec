/*
 * Builds NearbyTagRepositoryImpl from a single NearbyTagApi provider. get() fetches the api on
 * each call and passes it to newInstance, so every call returns a new repository. newInstance can
 * also be called directly with an api already in hand.
 */
package com.belberel.android.feature_nearby_tag.data.repository;

import com.belberel.android.feature_nearby_tag.data.remote.NearbyTagApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyTagRepositoryImpl_Factory implements Factory<NearbyTagRepositoryImpl> {
  private final Provider<NearbyTagApi> apiProvider;

  public NearbyTagRepositoryImpl_Factory(Provider<NearbyTagApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NearbyTagRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static NearbyTagRepositoryImpl_Factory create(Provider<NearbyTagApi> apiProvider) {
    return new NearbyTagRepositoryImpl_Factory(apiProvider);
  }

  public static NearbyTagRepositoryImpl newInstance(NearbyTagApi api) {
    return new NearbyTagRepositoryImpl(api);
  }
}

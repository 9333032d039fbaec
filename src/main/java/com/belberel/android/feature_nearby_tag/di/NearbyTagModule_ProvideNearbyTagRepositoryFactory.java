/*
 * Produces the NearbyTagRepository from a NearbyTagApi. get() pulls the API from its provider,
 * hands it to NearbyTagModule.provideNearbyTagRepository and null-checks the result. The
 * NearbyTagApi factory's output can be wired in here as apiProvider.
 */
package com.belberel.android.feature_nearby_tag.di;

import com.belberel.android.feature_nearby_tag.data.remote.NearbyTagApi;
import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearbyTagModule_ProvideNearbyTagRepositoryFactory implements Factory<NearbyTagRepository> {
  private final Provider<NearbyTagApi> apiProvider;

  public NearbyTagModule_ProvideNearbyTagRepositoryFactory(Provider<NearbyTagApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NearbyTagRepository get() {
    // Nothing is cached, so each call returns whatever the module builds from a freshly requested
    // API.
    return provideNearbyTagRepository(apiProvider.get());
  }

  public static NearbyTagModule_ProvideNearbyTagRepositoryFactory create(
      Provider<NearbyTagApi> apiProvider) {
    return new NearbyTagModule_ProvideNearbyTagRepositoryFactory(apiProvider);
  }

  public static NearbyTagRepository provideNearbyTagRepository(NearbyTagApi api) {
    return Preconditions.checkNotNullFromProvides(NearbyTagModule.INSTANCE.provideNearbyTagRepository(api));
  }
}

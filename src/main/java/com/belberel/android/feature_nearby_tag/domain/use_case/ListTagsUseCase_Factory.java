/*
 * Builds a ListTagsUseCase from a NearbyTagRepository. The repository is taken from its provider
 * on each get() and passed straight to the constructor through newInstance.
 */
package com.belberel.android.feature_nearby_tag.domain.use_case;

import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListTagsUseCase_Factory implements Factory<ListTagsUseCase> {
  private final Provider<NearbyTagRepository> repositoryProvider;

  public ListTagsUseCase_Factory(Provider<NearbyTagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListTagsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the given provider without resolving it. A new factory is made on every call, unlike the
   * holder-based singletons.
   */
  public static ListTagsUseCase_Factory create(Provider<NearbyTagRepository> repositoryProvider) {
    return new ListTagsUseCase_Factory(repositoryProvider);
  }

  public static ListTagsUseCase newInstance(NearbyTagRepository repository) {
    return new ListTagsUseCase(repository);
  }
}

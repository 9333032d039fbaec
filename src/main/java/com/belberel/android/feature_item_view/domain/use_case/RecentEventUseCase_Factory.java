/*
 * Builds RecentEventUseCase objects: get() pulls an ItemViewRepository from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.belberel.android.feature_item_view.domain.use_case;

import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentEventUseCase_Factory implements Factory<RecentEventUseCase> {
  private final Provider<ItemViewRepository> repositoryProvider;

  public RecentEventUseCase_Factory(Provider<ItemViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecentEventUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each call to create returns a new factory around the given provider; nothing is cached between
   * calls.
   */
  public static RecentEventUseCase_Factory create(Provider<ItemViewRepository> repositoryProvider) {
    return new RecentEventUseCase_Factory(repositoryProvider);
  }

  public static RecentEventUseCase newInstance(ItemViewRepository repository) {
    return new RecentEventUseCase(repository);
  }
}

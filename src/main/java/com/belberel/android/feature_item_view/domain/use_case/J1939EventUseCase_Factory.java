/*
 * Builds J1939EventUseCase objects: the constructor stores a Provider of ItemViewRepository, and
 * get() fetches a repository and calls the use case constructor through newInstance.
 */
package com.belberel.android.feature_item_view.domain.use_case;

import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class J1939EventUseCase_Factory implements Factory<J1939EventUseCase> {
  private final Provider<ItemViewRepository> repositoryProvider;

  public J1939EventUseCase_Factory(Provider<ItemViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public J1939EventUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static J1939EventUseCase_Factory create(Provider<ItemViewRepository> repositoryProvider) {
    return new J1939EventUseCase_Factory(repositoryProvider);
  }

  /**
   * newInstance is static and skips the provider, so a test can pass any ItemViewRepository
   * directly.
   */
  public static J1939EventUseCase newInstance(ItemViewRepository repository) {
    return new J1939EventUseCase(repository);
  }
}

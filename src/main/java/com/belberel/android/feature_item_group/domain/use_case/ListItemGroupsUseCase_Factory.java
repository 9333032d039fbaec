/*
 * Creates ListItemGroupsUseCase objects for Dagger. Each object wraps whatever CoreRepository the
 * injected provider returns when get is called.
 */
package com.belberel.android.feature_item_group.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemGroupsUseCase_Factory implements Factory<ListItemGroupsUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  public ListItemGroupsUseCase_Factory(Provider<CoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListItemGroupsUseCase get() {
    // The repository is read from the provider at call time, not when the factory is constructed.
    return newInstance(repositoryProvider.get());
  }

  public static ListItemGroupsUseCase_Factory create(Provider<CoreRepository> repositoryProvider) {
    return new ListItemGroupsUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets code that already has a repository build the use case directly, skipping the provider.
   */
  public static ListItemGroupsUseCase newInstance(CoreRepository repository) {
    return new ListItemGroupsUseCase(repository);
  }
}

/*
 * Creates ListItemGroupSelectionsUseCase objects for Dagger. Each object wraps the CoreRepository
 * that the injected provider returns at the moment get runs.
 */
package com.belberel.android.feature_item_group_selection.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemGroupSelectionsUseCase_Factory implements Factory<ListItemGroupSelectionsUseCase> {
  /**
   * Held without being called until get, so creating the factory does not create a repository.
   */
  private final Provider<CoreRepository> repositoryProvider;

  public ListItemGroupSelectionsUseCase_Factory(Provider<CoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListItemGroupSelectionsUseCase get() {
    // Every call resolves the repository again and constructs a new use case around it.
    return newInstance(repositoryProvider.get());
  }

  public static ListItemGroupSelectionsUseCase_Factory create(
      Provider<CoreRepository> repositoryProvider) {
    return new ListItemGroupSelectionsUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already has a repository build the use case directly, without a provider.
   */
  public static ListItemGroupSelectionsUseCase newInstance(CoreRepository repository) {
    return new ListItemGroupSelectionsUseCase(repository);
  }
}

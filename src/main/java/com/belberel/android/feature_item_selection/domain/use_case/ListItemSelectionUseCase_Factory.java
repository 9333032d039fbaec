/*
 * Builds ListItemSelectionUseCase objects around an ItemSelectionRepository. get() asks the
 * provider for a repository each time and forwards it to newInstance, while create() wraps a
 * provider into a new factory.
 */
package com.belberel.android.feature_item_selection.domain.use_case;

import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemSelectionUseCase_Factory implements Factory<ListItemSelectionUseCase> {
  private final Provider<ItemSelectionRepository> repositoryProvider;

  public ListItemSelectionUseCase_Factory(Provider<ItemSelectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListItemSelectionUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ListItemSelectionUseCase_Factory create(
      Provider<ItemSelectionRepository> repositoryProvider) {
    return new ListItemSelectionUseCase_Factory(repositoryProvider);
  }

  /**
   * Unlike the module-backed factories, this path calls the constructor directly and adds no null
   * check on either the argument or the result.
   */
  public static ListItemSelectionUseCase newInstance(ItemSelectionRepository repository) {
    return new ListItemSelectionUseCase(repository);
  }
}

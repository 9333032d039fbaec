/*
 * Builds TriggerToggleOutputUseCase objects by taking an ItemViewRepository from the stored
 * provider on each get() and passing it to the use case constructor via newInstance.
 */
package com.belberel.android.feature_item_view.domain.use_case;

import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggerToggleOutputUseCase_Factory implements Factory<TriggerToggleOutputUseCase> {
  private final Provider<ItemViewRepository> repositoryProvider;

  public TriggerToggleOutputUseCase_Factory(Provider<ItemViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TriggerToggleOutputUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static TriggerToggleOutputUseCase_Factory create(
      Provider<ItemViewRepository> repositoryProvider) {
    return new TriggerToggleOutputUseCase_Factory(repositoryProvider);
  }

  /**
   * The repository argument is passed through unchecked; a null from a hand call reaches the
   * constructor as is.
   */
  public static TriggerToggleOutputUseCase newInstance(ItemViewRepository repository) {
    return new TriggerToggleOutputUseCase(repository);
  }
}

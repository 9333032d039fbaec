/*
 * Turns an ItemSelectionRepository into ItemSelectionUseCases by calling
 * ItemModule.INSTANCE.provideItemUseCases, and get() pulls the repository from its provider on
 * each call. Together with the API and repository factories, it completes the chain from Retrofit
 * to API to repository to use cases.
 */
package com.belberel.android.feature_item_selection.di;

import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository;
import com.belberel.android.feature_item_selection.domain.use_case.ItemSelectionUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemModule_ProvideItemUseCasesFactory implements Factory<ItemSelectionUseCases> {
  private final Provider<ItemSelectionRepository> repositoryProvider;

  public ItemModule_ProvideItemUseCasesFactory(
      Provider<ItemSelectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemSelectionUseCases get() {
    return provideItemUseCases(repositoryProvider.get());
  }

  public static ItemModule_ProvideItemUseCasesFactory create(
      Provider<ItemSelectionRepository> repositoryProvider) {
    return new ItemModule_ProvideItemUseCasesFactory(repositoryProvider);
  }

  public static ItemSelectionUseCases provideItemUseCases(ItemSelectionRepository repository) {
    // The null check means provideItemUseCases must return a non-null value, or resolution fails
    // at once.
    return Preconditions.checkNotNullFromProvides(ItemModule.INSTANCE.provideItemUseCases(repository));
  }
}

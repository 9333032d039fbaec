/*
 * Produces ItemViewUseCases: every get() takes a repository from repositoryProvider and passes it
 * to ItemViewModule.INSTANCE.provideItemViewUseCases. This is the step that joins the chain
 * Retrofit to ItemViewApi to ItemViewRepository to the use case bundle that
 * ItemViewViewModel_Factory requests.
 */
package com.belberel.android.feature_item_view.di;

import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;
import com.belberel.android.feature_item_view.domain.use_case.ItemViewUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemViewModule_ProvideItemViewUseCasesFactory implements Factory<ItemViewUseCases> {
  private final Provider<ItemViewRepository> repositoryProvider;

  public ItemViewModule_ProvideItemViewUseCasesFactory(
      Provider<ItemViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemViewUseCases get() {
    // The repository is fetched at call time, not in the constructor, so the provider graph can be
    // built before any repository exists.
    return provideItemViewUseCases(repositoryProvider.get());
  }

  public static ItemViewModule_ProvideItemViewUseCasesFactory create(
      Provider<ItemViewRepository> repositoryProvider) {
    return new ItemViewModule_ProvideItemViewUseCasesFactory(repositoryProvider);
  }

  public static ItemViewUseCases provideItemViewUseCases(ItemViewRepository repository) {
    return Preconditions.checkNotNullFromProvides(ItemViewModule.INSTANCE.provideItemViewUseCases(repository));
  }
}

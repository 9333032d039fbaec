/*
 * Connects ItemGroupSelectionModule's provideItemGroupSelectionUseCases method to Dagger's Factory
 * interface. The factory keeps a CoreRepository provider. get resolves a repository and hands it
 * to the static helper. The helper calls the module's shared INSTANCE and throws on a null result,
 * so no empty bundle is ever injected.
 */
package com.belberel.android.feature_item_group_selection.di;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.feature_item_group_selection.domain.use_case.ItemGroupSelectionUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemGroupSelectionModule_ProvideItemGroupSelectionUseCasesFactory implements Factory<ItemGroupSelectionUseCases> {
  /**
   * Queried once per get call, not at construction, so the repository comes from the provider at
   * the moment of use.
   */
  private final Provider<CoreRepository> repositoryProvider;

  public ItemGroupSelectionModule_ProvideItemGroupSelectionUseCasesFactory(
      Provider<CoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemGroupSelectionUseCases get() {
    // Each call goes through the module again, so separate calls may return separate
    // ItemGroupSelectionUseCases objects.
    return provideItemGroupSelectionUseCases(repositoryProvider.get());
  }

  public static ItemGroupSelectionModule_ProvideItemGroupSelectionUseCasesFactory create(
      Provider<CoreRepository> repositoryProvider) {
    return new ItemGroupSelectionModule_ProvideItemGroupSelectionUseCasesFactory(repositoryProvider);
  }

  public static ItemGroupSelectionUseCases provideItemGroupSelectionUseCases(
      CoreRepository repository) {
    // checkNotNullFromProvides throws if the module returns null, so a bad module result fails at
    // this point.
    return Preconditions.checkNotNullFromProvides(ItemGroupSelectionModule.INSTANCE.provideItemGroupSelectionUseCases(repository));
  }
}

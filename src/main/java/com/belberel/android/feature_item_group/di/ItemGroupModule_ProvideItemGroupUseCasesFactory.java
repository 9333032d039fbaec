/*
 * Connects ItemGroupModule's provideItemGroupUseCases method to Dagger's Factory interface. get
 * pulls a CoreRepository from the stored provider and passes it to the static helper. The helper
 * calls the module through its shared INSTANCE and rejects a null result, so callers never receive
 * a missing ItemGroupUseCases.
 */
package com.belberel.android.feature_item_group.di;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.feature_item_group.domain.use_case.ItemGroupUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemGroupModule_ProvideItemGroupUseCasesFactory implements Factory<ItemGroupUseCases> {
  private final Provider<CoreRepository> repositoryProvider;

  public ItemGroupModule_ProvideItemGroupUseCasesFactory(
      Provider<CoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemGroupUseCases get() {
    // The repository is fetched and the module called again on every get, so each call may yield a
    // separate use-case bundle.
    return provideItemGroupUseCases(repositoryProvider.get());
  }

  public static ItemGroupModule_ProvideItemGroupUseCasesFactory create(
      Provider<CoreRepository> repositoryProvider) {
    return new ItemGroupModule_ProvideItemGroupUseCasesFactory(repositoryProvider);
  }

  public static ItemGroupUseCases provideItemGroupUseCases(CoreRepository repository) {
    // checkNotNullFromProvides throws if the module returns null, so the failure shows up here
    // rather than later in whoever injected the bundle.
    return Preconditions.checkNotNullFromProvides(ItemGroupModule.INSTANCE.provideItemGroupUseCases(repository));
  }
}

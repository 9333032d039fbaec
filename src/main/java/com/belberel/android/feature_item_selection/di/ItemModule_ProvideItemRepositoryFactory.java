/*
 * Wraps ItemModule.provideItemRepository as a Dagger factory. get() resolves an ItemSelectionApi
 * and passes it to the module's INSTANCE, which returns the ItemSelectionRepository. It sits
 * between the API factory and the use-case factory in this package, taking the output of the first
 * and producing the input of the second.
 */
package com.belberel.android.feature_item_selection.di;

import com.belberel.android.feature_item_selection.data.remote.ItemSelectionApi;
import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemModule_ProvideItemRepositoryFactory implements Factory<ItemSelectionRepository> {
  private final Provider<ItemSelectionApi> apiProvider;

  public ItemModule_ProvideItemRepositoryFactory(Provider<ItemSelectionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ItemSelectionRepository get() {
    return provideItemRepository(apiProvider.get());
  }

  public static ItemModule_ProvideItemRepositoryFactory create(
      Provider<ItemSelectionApi> apiProvider) {
    return new ItemModule_ProvideItemRepositoryFactory(apiProvider);
  }

  public static ItemSelectionRepository provideItemRepository(ItemSelectionApi api) {
    // If the module returns a null repository, resolution fails here with an exception instead of
    // later inside a dependent.
    return Preconditions.checkNotNullFromProvides(ItemModule.INSTANCE.provideItemRepository(api));
  }
}

/*
 * Produces the ItemViewRepository binding: each get() asks apiProvider for an ItemViewApi and
 * hands it to ItemViewModule.INSTANCE.provideItemViewRepository. Callers see the interface type,
 * so which implementation is returned is decided inside the module method, not here.
 */
package com.belberel.android.feature_item_view.di;

import com.belberel.android.feature_item_view.data.remote.ItemViewApi;
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemViewModule_ProvideItemViewRepositoryFactory implements Factory<ItemViewRepository> {
  private final Provider<ItemViewApi> apiProvider;

  public ItemViewModule_ProvideItemViewRepositoryFactory(Provider<ItemViewApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ItemViewRepository get() {
    return provideItemViewRepository(apiProvider.get());
  }

  public static ItemViewModule_ProvideItemViewRepositoryFactory create(
      Provider<ItemViewApi> apiProvider) {
    return new ItemViewModule_ProvideItemViewRepositoryFactory(apiProvider);
  }

  public static ItemViewRepository provideItemViewRepository(ItemViewApi api) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers such as the
    // use case factories never get a null repository.
    return Preconditions.checkNotNullFromProvides(ItemViewModule.INSTANCE.provideItemViewRepository(api));
  }
}

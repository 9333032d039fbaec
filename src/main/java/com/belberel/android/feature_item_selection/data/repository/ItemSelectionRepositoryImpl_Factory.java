/*
 * Builds ItemSelectionRepositoryImpl from an ItemSelectionApi. get() resolves the API from its
 * provider on each call and passes it to newInstance, which calls the constructor, while create()
 * wraps a provider into a new factory.
 */
package com.belberel.android.feature_item_selection.data.repository;

import com.belberel.android.feature_item_selection.data.remote.ItemSelectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemSelectionRepositoryImpl_Factory implements Factory<ItemSelectionRepositoryImpl> {
  private final Provider<ItemSelectionApi> apiProvider;

  public ItemSelectionRepositoryImpl_Factory(Provider<ItemSelectionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ItemSelectionRepositoryImpl get() {
    // A new repository is constructed on every get(), so any reuse has to come from scoping
    // applied outside this class.
    return newInstance(apiProvider.get());
  }

  public static ItemSelectionRepositoryImpl_Factory create(
      Provider<ItemSelectionApi> apiProvider) {
    return new ItemSelectionRepositoryImpl_Factory(apiProvider);
  }

  public static ItemSelectionRepositoryImpl newInstance(ItemSelectionApi api) {
    return new ItemSelectionRepositoryImpl(api);
  }
}

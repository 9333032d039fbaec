/*
 * Builds ItemViewRepositoryImpl objects for Dagger: the constructor keeps a Provider of
 * ItemViewApi, and each get() pulls an api from it and passes it to newInstance, which calls the
 * repository constructor.
 */
package com.belberel.android.feature_item_view.data.repository;

import com.belberel.android.feature_item_view.data.remote.ItemViewApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemViewRepositoryImpl_Factory implements Factory<ItemViewRepositoryImpl> {
  private final Provider<ItemViewApi> apiProvider;

  public ItemViewRepositoryImpl_Factory(Provider<ItemViewApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ItemViewRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  /**
   * create only wraps the constructor and keeps no instance, so every get() on the result makes a
   * new repository.
   */
  public static ItemViewRepositoryImpl_Factory create(Provider<ItemViewApi> apiProvider) {
    return new ItemViewRepositoryImpl_Factory(apiProvider);
  }

  public static ItemViewRepositoryImpl newInstance(ItemViewApi api) {
    return new ItemViewRepositoryImpl(api);
  }
}

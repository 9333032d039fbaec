/*
 * Exposes ItemModule.provideItemApi as a Dagger factory. get() fetches a Retrofit from its
 * provider and hands it to the module's singleton INSTANCE, which returns the ItemSelectionApi.
 */
package com.belberel.android.feature_item_selection.di;

import com.belberel.android.feature_item_selection.data.remote.ItemSelectionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ItemModule_ProvideItemApiFactory implements Factory<ItemSelectionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ItemModule_ProvideItemApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItemSelectionApi get() {
    return provideItemApi(retrofitProvider.get());
  }

  public static ItemModule_ProvideItemApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ItemModule_ProvideItemApiFactory(retrofitProvider);
  }

  public static ItemSelectionApi provideItemApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API never
    // reaches the classes that depend on it.
    return Preconditions.checkNotNullFromProvides(ItemModule.INSTANCE.provideItemApi(retrofit));
  }
}

/*
 * Supplies ItemViewApi by taking a Retrofit from retrofitProvider on each get() and passing it to
 * provideItemViewApi on the shared ItemViewModule.INSTANCE. The module's result goes through
 * Preconditions.checkNotNullFromProvides, so a null fails here instead of being injected into the
 * repository.
 */
package com.belberel.android.feature_item_view.di;

import com.belberel.android.feature_item_view.data.remote.ItemViewApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ItemViewModule_ProvideItemViewApiFactory implements Factory<ItemViewApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ItemViewModule_ProvideItemViewApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItemViewApi get() {
    // retrofitProvider.get() is called on every request; whether that yields one shared Retrofit
    // or a new one is decided by how that provider is bound.
    return provideItemViewApi(retrofitProvider.get());
  }

  public static ItemViewModule_ProvideItemViewApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ItemViewModule_ProvideItemViewApiFactory(retrofitProvider);
  }

  public static ItemViewApi provideItemViewApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ItemViewModule.INSTANCE.provideItemViewApi(retrofit));
  }
}

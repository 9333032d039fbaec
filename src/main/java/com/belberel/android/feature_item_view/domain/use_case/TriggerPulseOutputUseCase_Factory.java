/*
 * Builds TriggerPulseOutputUseCase objects by taking an ItemViewRepository from the stored
 * provider on each get() and passing it to the use case constructor via newInstance.
 */
package com.belberel.android.feature_item_view.domain.use_case;

import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggerPulseOutputUseCase_Factory implements Factory<TriggerPulseOutputUseCase> {
  private final Provider<ItemViewRepository> repositoryProvider;

  public TriggerPulseOutputUseCase_Factory(Provider<ItemViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TriggerPulseOutputUseCase get() {
    // A new use case is built on every get(), so any state it holds is not shared between callers.
    return newInstance(repositoryProvider.get());
  }

  public static TriggerPulseOutputUseCase_Factory create(
      Provider<ItemViewRepository> repositoryProvider) {
    return new TriggerPulseOutputUseCase_Factory(repositoryProvider);
  }

  public static TriggerPulseOutputUseCase newInstance(ItemViewRepository repository) {
    return new TriggerPulseOutputUseCase(repository);
  }
}

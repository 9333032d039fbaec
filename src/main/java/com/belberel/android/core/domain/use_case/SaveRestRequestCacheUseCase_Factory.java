/*
 * Supplies SaveRestRequestCacheUseCase instances to Dagger: the factory holds a CoreRepository
 * provider and, on each get, resolves it and passes the result to the use case constructor.
 */
package com.belberel.android.core.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveRestRequestCacheUseCase_Factory implements Factory<SaveRestRequestCacheUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  public SaveRestRequestCacheUseCase_Factory(Provider<CoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveRestRequestCacheUseCase get() {
    // The provider is queried on every call, so each get yields a new use case; whether the
    // repository is shared depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static SaveRestRequestCacheUseCase_Factory create(
      Provider<CoreRepository> repositoryProvider) {
    return new SaveRestRequestCacheUseCase_Factory(repositoryProvider);
  }

  public static SaveRestRequestCacheUseCase newInstance(CoreRepository repository) {
    return new SaveRestRequestCacheUseCase(repository);
  }
}

/*
 * Builds ScanTagUseCase objects for Dagger from two providers, a CoreRepository and a UserSession.
 * create only stores the providers, and nothing is resolved until get, which pulls both values and
 * hands them to newInstance in constructor order.
 */
package com.belberel.android.core.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanTagUseCase_Factory implements Factory<ScanTagUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  public ScanTagUseCase_Factory(Provider<CoreRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ScanTagUseCase get() {
    return newInstance(repositoryProvider.get(), userSessionProvider.get());
  }

  public static ScanTagUseCase_Factory create(Provider<CoreRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new ScanTagUseCase_Factory(repositoryProvider, userSessionProvider);
  }

  /**
   * Constructs the use case directly from dependencies already resolved, bypassing the providers;
   * get uses it, and it can be called without a factory.
   */
  public static ScanTagUseCase newInstance(CoreRepository repository, UserSession userSession) {
    return new ScanTagUseCase(repository, userSession);
  }
}

/*
 * Creates UpdateLocationSharingEnabledUseCase for Dagger. The repository and session providers are
 * captured at construction and left unresolved; each get resolves both and delegates to the static
 * newInstance, which calls the use case constructor.
 */
package com.belberel.android.core.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocationSharingEnabledUseCase_Factory implements Factory<UpdateLocationSharingEnabledUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  public UpdateLocationSharingEnabledUseCase_Factory(Provider<CoreRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public UpdateLocationSharingEnabledUseCase get() {
    // The repository is resolved before the session, matching the constructor's parameter order,
    // and every call produces a fresh use case.
    return newInstance(repositoryProvider.get(), userSessionProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers, so no dependency is created at this
   * point.
   */
  public static UpdateLocationSharingEnabledUseCase_Factory create(
      Provider<CoreRepository> repositoryProvider, Provider<UserSession> userSessionProvider) {
    return new UpdateLocationSharingEnabledUseCase_Factory(repositoryProvider, userSessionProvider);
  }

  public static UpdateLocationSharingEnabledUseCase newInstance(CoreRepository repository,
      UserSession userSession) {
    return new UpdateLocationSharingEnabledUseCase(repository, userSession);
  }
}

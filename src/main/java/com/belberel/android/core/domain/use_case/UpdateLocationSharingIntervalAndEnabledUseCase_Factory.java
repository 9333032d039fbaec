/*
 * Provides UpdateLocationSharingIntervalAndEnabledUseCase to Dagger from three providers:
 * CoreRepository, UserSession and Gson. The fields are set once in the constructor and never
 * reassigned. get resolves all three, in the order repository, session, Gson, and forwards them to
 * newInstance, which can also build the use case on its own from values already in hand.
 */
package com.belberel.android.core.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.core.util.UserSession;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocationSharingIntervalAndEnabledUseCase_Factory implements Factory<UpdateLocationSharingIntervalAndEnabledUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Gson> gsonProvider;

  public UpdateLocationSharingIntervalAndEnabledUseCase_Factory(
      Provider<CoreRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpdateLocationSharingIntervalAndEnabledUseCase get() {
    // Nothing is cached here: two get calls give two separate use case objects, each built from
    // whatever the providers return at that moment.
    return newInstance(repositoryProvider.get(), userSessionProvider.get(), gsonProvider.get());
  }

  public static UpdateLocationSharingIntervalAndEnabledUseCase_Factory create(
      Provider<CoreRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<Gson> gsonProvider) {
    return new UpdateLocationSharingIntervalAndEnabledUseCase_Factory(repositoryProvider, userSessionProvider, gsonProvider);
  }

  public static UpdateLocationSharingIntervalAndEnabledUseCase newInstance(
      CoreRepository repository, UserSession userSession, Gson gson) {
    return new UpdateLocationSharingIntervalAndEnabledUseCase(repository, userSession, gson);
  }
}

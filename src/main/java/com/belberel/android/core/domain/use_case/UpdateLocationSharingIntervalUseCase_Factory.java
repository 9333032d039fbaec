/*
 * Yields UpdateLocationSharingIntervalUseCase objects for Dagger. It keeps providers for the
 * repository, the user session and Gson, and defers their lookup until get. get then resolves each
 * one once and calls the constructor through newInstance. The static create mirrors the public
 * constructor, so either one can build the factory.
 */
package com.belberel.android.core.domain.use_case;

import com.belberel.android.core.domain.repository.CoreRepository;
import com.belberel.android.core.util.UserSession;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocationSharingIntervalUseCase_Factory implements Factory<UpdateLocationSharingIntervalUseCase> {
  private final Provider<CoreRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Gson is handed to the use case alongside the repository and session; the factory itself never
   * uses it.
   */
  private final Provider<Gson> gsonProvider;

  public UpdateLocationSharingIntervalUseCase_Factory(
      Provider<CoreRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpdateLocationSharingIntervalUseCase get() {
    return newInstance(repositoryProvider.get(), userSessionProvider.get(), gsonProvider.get());
  }

  public static UpdateLocationSharingIntervalUseCase_Factory create(
      Provider<CoreRepository> repositoryProvider, Provider<UserSession> userSessionProvider,
      Provider<Gson> gsonProvider) {
    return new UpdateLocationSharingIntervalUseCase_Factory(repositoryProvider, userSessionProvider, gsonProvider);
  }

  public static UpdateLocationSharingIntervalUseCase newInstance(CoreRepository repository,
      UserSession userSession, Gson gson) {
    return new UpdateLocationSharingIntervalUseCase(repository, userSession, gson);
  }
}

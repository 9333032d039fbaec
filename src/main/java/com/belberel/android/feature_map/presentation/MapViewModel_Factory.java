/*
 * Creates MapViewModel from a Profile, a UserSession and CoreUseCases, each obtained from a
 * provider. get() resolves the three providers and calls newInstance, which runs the constructor,
 * so every get() produces a distinct MapViewModel. create only stores the providers, so no
 * dependency is looked up until get() runs.
 */
package com.belberel.android.feature_map.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Profile> profileProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  public MapViewModel_Factory(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<CoreUseCases> coreUseCasesProvider) {
    this.profileProvider = profileProvider;
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
  }

  @Override
  public MapViewModel get() {
    // The order is profile, session, then core use cases, matching newInstance and the
    // constructor. In LoginViewModel_Factory the session comes first instead.
    return newInstance(profileProvider.get(), userSessionProvider.get(), coreUseCasesProvider.get());
  }

  public static MapViewModel_Factory create(Provider<Profile> profileProvider,
      Provider<UserSession> userSessionProvider, Provider<CoreUseCases> coreUseCasesProvider) {
    return new MapViewModel_Factory(profileProvider, userSessionProvider, coreUseCasesProvider);
  }

  public static MapViewModel newInstance(Profile profile, UserSession userSession,
      CoreUseCases coreUseCases) {
    return new MapViewModel(profile, userSession, coreUseCases);
  }
}

/*
 * Assembles LoginViewModel from five dependencies: the user session, core use cases, login use
 * cases, a Gson instance and the profile. get() asks each provider for a value and passes the
 * results to newInstance, which runs the ViewModel constructor, so each get() yields a new
 * ViewModel. create bundles the providers into a factory, and newInstance serves callers that
 * already hold the dependencies.
 */
package com.belberel.android.feature_login.presentation;

import com.belberel.android.core.domain.use_case.CoreUseCases;
import com.belberel.android.core.util.Profile;
import com.belberel.android.core.util.UserSession;
import com.belberel.android.feature_login.domain.use_case.LoginUseCases;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoreUseCases> coreUseCasesProvider;

  private final Provider<LoginUseCases> loginUseCasesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Profile> profileProvider;

  /**
   * The five providers are stored unchanged, and their order must stay the same in create, get and
   * newInstance.
   */
  public LoginViewModel_Factory(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider, Provider<LoginUseCases> loginUseCasesProvider,
      Provider<Gson> gsonProvider, Provider<Profile> profileProvider) {
    this.userSessionProvider = userSessionProvider;
    this.coreUseCasesProvider = coreUseCasesProvider;
    this.loginUseCasesProvider = loginUseCasesProvider;
    this.gsonProvider = gsonProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are resolved left to right in constructor order. Whether the same UserSession or
    // Profile object is reused depends on how those providers are bound, not on this factory.
    return newInstance(userSessionProvider.get(), coreUseCasesProvider.get(), loginUseCasesProvider.get(), gsonProvider.get(), profileProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserSession> userSessionProvider,
      Provider<CoreUseCases> coreUseCasesProvider, Provider<LoginUseCases> loginUseCasesProvider,
      Provider<Gson> gsonProvider, Provider<Profile> profileProvider) {
    return new LoginViewModel_Factory(userSessionProvider, coreUseCasesProvider, loginUseCasesProvider, gsonProvider, profileProvider);
  }

  public static LoginViewModel newInstance(UserSession userSession, CoreUseCases coreUseCases,
      LoginUseCases loginUseCases, Gson gson, Profile profile) {
    return new LoginViewModel(userSession, coreUseCases, loginUseCases, gson, profile);
  }
}

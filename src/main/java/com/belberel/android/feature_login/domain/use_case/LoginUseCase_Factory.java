/*
 * Builds LoginUseCase instances by calling its constructor with a LoginRepository and a Profile,
 * each taken from a provider. get() queries both providers and forwards the values to newInstance,
 * so every call returns a new use case. create only stores the providers until get() runs.
 */
package com.belberel.android.feature_login.domain.use_case;

import com.belberel.android.core.util.Profile;
import com.belberel.android.feature_login.domain.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<Profile> profileProvider;

  public LoginUseCase_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<Profile> profileProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public LoginUseCase get() {
    return newInstance(repositoryProvider.get(), profileProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<Profile> profileProvider) {
    return new LoginUseCase_Factory(repositoryProvider, profileProvider);
  }

  /**
   * Arguments follow the constructor's order: repository first, profile second.
   */
  public static LoginUseCase newInstance(LoginRepository repository, Profile profile) {
    return new LoginUseCase(repository, profile);
  }
}

/*
 * Supplies LoginUseCases by passing a Profile and a LoginRepository to
 * LoginModule.INSTANCE.provideLoginUseCases. get() resolves both providers on each call and
 * forwards them through the static provideLoginUseCases. A null returned by the module method is
 * turned into an exception rather than passed on.
 */
package com.belberel.android.feature_login.di;

import com.belberel.android.core.util.Profile;
import com.belberel.android.feature_login.domain.repository.LoginRepository;
import com.belberel.android.feature_login.domain.use_case.LoginUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUseCasesFactory implements Factory<LoginUseCases> {
  private final Provider<Profile> profileProvider;

  private final Provider<LoginRepository> repositoryProvider;

  public LoginModule_ProvideLoginUseCasesFactory(Provider<Profile> profileProvider,
      Provider<LoginRepository> repositoryProvider) {
    this.profileProvider = profileProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUseCases get() {
    // The profile is fetched before the repository. That order is the reverse of
    // LoginUseCase_Factory, so keep argument positions matched to each target method when editing
    // either file.
    return provideLoginUseCases(profileProvider.get(), repositoryProvider.get());
  }

  public static LoginModule_ProvideLoginUseCasesFactory create(
      Provider<Profile> profileProvider, Provider<LoginRepository> repositoryProvider) {
    return new LoginModule_ProvideLoginUseCasesFactory(profileProvider, repositoryProvider);
  }

  public static LoginUseCases provideLoginUseCases(Profile profile, LoginRepository repository) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideLoginUseCases(profile, repository));
  }
}

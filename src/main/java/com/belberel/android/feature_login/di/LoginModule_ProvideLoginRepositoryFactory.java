/*
 * Supplies the LoginRepository interface by delegating to
 * LoginModule.INSTANCE.provideLoginRepository instead of calling a constructor. get() resolves a
 * LoginApi and a UserDao from its providers and routes them through the static
 * provideLoginRepository. That method checks the module's result before returning it.
 */
package com.belberel.android.feature_login.di;

import com.belberel.android.core.data.local.UserDao;
import com.belberel.android.feature_login.data.remote.LoginApi;
import com.belberel.android.feature_login.domain.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<LoginApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  public LoginModule_ProvideLoginRepositoryFactory(Provider<LoginApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepository(apiProvider.get(), userDaoProvider.get());
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(Provider<LoginApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(apiProvider, userDaoProvider);
  }

  public static LoginRepository provideLoginRepository(LoginApi api, UserDao userDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideLoginRepository(api, userDao));
  }
}

/*
 * Builds LoginRepositoryImpl instances from a LoginApi and a UserDao that arrive through
 * providers. get() takes one value from each provider and hands both to newInstance, so each call
 * yields a new repository. create only stores the providers, and newInstance lets callers that
 * already hold both dependencies build one directly.
 */
package com.belberel.android.feature_login.data.repository;

import com.belberel.android.core.data.local.UserDao;
import com.belberel.android.feature_login.data.remote.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<LoginApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  public LoginRepositoryImpl_Factory(Provider<LoginApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Both providers are queried on every call, api before userDao, so no repository is cached
    // here.
    return newInstance(apiProvider.get(), userDaoProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(Provider<LoginApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    return new LoginRepositoryImpl_Factory(apiProvider, userDaoProvider);
  }

  public static LoginRepositoryImpl newInstance(LoginApi api, UserDao userDao) {
    return new LoginRepositoryImpl(api, userDao);
  }
}

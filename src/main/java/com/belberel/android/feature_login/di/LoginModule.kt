/*
 * Hilt module that provides the login feature's singletons: a Retrofit-generated LoginApi, the
 * repository wrapping it together with UserDao, and a LoginUseCases bundle built from that
 * repository and Profile. Dagger resolves the chain from the parameters, so the API is created
 * before the repository and the repository before the use cases. Each is made once per
 * SingletonComponent.
 */
package com.belberel.android.feature_login.di

import com.belberel.android.core.data.local.UserDao
import com.belberel.android.core.util.Profile
import com.belberel.android.feature_login.data.remote.LoginApi
import com.belberel.android.feature_login.data.repository.LoginRepositoryImpl
import com.belberel.android.feature_login.domain.repository.LoginRepository
import com.belberel.android.feature_login.domain.use_case.GetUserUseCase
import com.belberel.android.feature_login.domain.use_case.LoginUseCase
import com.belberel.android.feature_login.domain.use_case.LoginUseCases
import com.belberel.android.feature_login.domain.use_case.ResetPasswordUseCase
import com.belberel.android.feature_login.domain.use_case.SaveUserUseCase
import com.belberel.android.feature_login.domain.use_case.ValidateDealerUseCase
import com.belberel.android.feature_login.domain.use_case.ValidatePasswordUseCase
import com.belberel.android.feature_login.domain.use_case.ValidateUserNameUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object LoginModule {

    @Provides
    @Singleton
    fun provideLoginRepository(api: LoginApi, userDao: UserDao): LoginRepository =
        LoginRepositoryImpl(api, userDao)

    /**
     * retrofit.create returns a dynamic proxy that implements LoginApi's annotated methods, using
     * whatever base URL and converters the provided Retrofit carries.
     */
    @Provides
    @Singleton
    fun provideLoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

    /**
     * Every use case is constructed by hand here, so the four repository-backed ones share the
     * single LoginRepository instance. The three validators take no dependencies.
     */
    @Provides
    @Singleton
    fun provideLoginUseCases(
        profile: Profile,
        repository: LoginRepository
    ): LoginUseCases = LoginUseCases(
        getUserUseCase = GetUserUseCase(
            repository = repository
        ),
        loginUseCase = LoginUseCase(
            repository = repository,
            profile = profile
        ),
        resetPasswordUseCase = ResetPasswordUseCase(
            repository = repository
        ),
        saveUserUseCase = SaveUserUseCase(
            repository = repository
        ),
        validateDealerUseCase = ValidateDealerUseCase(),
        validateUserNameUseCase = ValidateUserNameUseCase(),
        validatePasswordUseCase = ValidatePasswordUseCase()
    )

}

/*
 * Implements the login repository by forwarding network calls to LoginApi and user storage to
 * UserDao. It adds no caching, mapping or error handling of its own, so failures from either
 * source reach the caller unchanged.
 */
package com.belberel.android.feature_login.data.repository

import com.belberel.android.core.data.local.UserDao
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_login.data.remote.LoginApi
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.data.remote.dto.LoginPayload
import com.belberel.android.feature_login.domain.repository.LoginRepository
import javax.inject.Inject

class LoginRepositoryImpl @Inject constructor(
    private val api: LoginApi,
    private val userDao: UserDao
) : LoginRepository {

    /**
     * Arguments pass straight through by name. Exceptions thrown by the Retrofit call propagate to
     * LoginUseCase, which catches the HTTP and IO ones.
     */
    override suspend fun login(
        authorization: String,
        dealer: String,
        payload: LoginPayload
    ): LoginDto = api.login(
        authorization = authorization,
        dealer = dealer,
        body = payload
    )

    override suspend fun resetPassword(authorization: String, dealer: String): GenericDto =
        api.resetPassword(
            authorization = authorization,
            dealer = dealer
        )

    override suspend fun insertOrReplaceUser(user: User) = userDao.insertOrReplace(user)

    /**
     * The result is nullable, and GetUserUseCase turns null into UserNotFoundException.
     */
    override suspend fun getUser(): User? = userDao.first()

}

/*
 * Contract the login use cases depend on. It pairs two remote calls, each taking an authorization
 * header value and a dealer, with reading and writing a User locally.
 */
package com.belberel.android.feature_login.domain.repository

import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.data.remote.dto.LoginPayload

interface LoginRepository {
    suspend fun login(
        authorization: String,
        dealer: String,
        payload: LoginPayload
    ): LoginDto

    suspend fun resetPassword(authorization: String, dealer: String): GenericDto
    suspend fun insertOrReplaceUser(user: User)

    suspend fun getUser(): User?
}

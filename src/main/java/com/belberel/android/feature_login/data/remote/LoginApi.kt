/*
 * Declares the Retrofit calls for partner login and password reset. Each takes a caller-built
 * Authorization header value and a dealer path segment, and suspends until the response body is
 * converted.
 */
package com.belberel.android.feature_login.data.remote

import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.data.remote.dto.LoginPayload
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/mobile/secure/partner/{dealer}")
    suspend fun login(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Body body: LoginPayload
    ): LoginDto

    @GET("/mobile/secure/partner/{dealer}/resetpwd")
    suspend fun resetPassword(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
    ): GenericDto
}

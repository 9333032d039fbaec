/*
 * Reads the stored user and turns an absent one into UserNotFoundException, so callers get either
 * a non-null User or an exception.
 */
package com.belberel.android.feature_login.domain.use_case

import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.exception.UserNotFoundException
import com.belberel.android.feature_login.domain.repository.LoginRepository
import javax.inject.Inject

class GetUserUseCase @Inject constructor(private val repository: LoginRepository) {

    suspend operator fun invoke(): User = repository.getUser() ?: throw UserNotFoundException()

}

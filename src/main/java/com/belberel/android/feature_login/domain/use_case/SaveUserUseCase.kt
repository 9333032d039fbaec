/*
 * Stores the given User through LoginRepository's insertOrReplaceUser, and because invoke
 * suspends, callers need a coroutine.
 */
package com.belberel.android.feature_login.domain.use_case

import com.belberel.android.core.data.local.entities.User
import com.belberel.android.feature_login.domain.repository.LoginRepository
import javax.inject.Inject

class SaveUserUseCase @Inject constructor(
    private val repository: LoginRepository
) {
    suspend operator fun invoke(user: User) {
        repository.insertOrReplaceUser(user)
    }
}

/*
 * Reads the stored credentials and returns their email, or NoCredentialsFailure when none are
 * stored.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao

import javax.inject.Inject

class GetUserEmailUseCase @Inject constructor(
        private val credentialsDao: CredentialsDao
) : UseCase<String, GetUserEmailUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, String> {
        val credentials = credentialsDao.getCredentials()
        // A null from getCredentials is the only failure case, and any stored record yields its
        // email.
        return credentials?.let {
            Either.Success(it.email)
        } ?: Either.Failure(Failure.NoCredentialsFailure)
    }

    /**
     * Params carries no data, so callers pass an empty instance.
     */
    class Params
}

/*
 * Logs the user out by resetting the interceptor's cached token, then deleting the stored
 * credentials and every entry.
 */
package com.fensalin.heartfailure.feature.auth

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.CredentialsDao
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import javax.inject.Inject

class LogOutUseCase @Inject constructor(
    private val credentialsDao: CredentialsDao,
    private val authInterceptor: AuthInterceptor,
    private val entryDao: EntryDao,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Unit> {
        // Reset first, so the next request reads credentials again instead of using the cached
        // token.
        authInterceptor.invalidateCredentials()
        // If no credentials are stored, nothing is deleted, entries included, and the result is
        // still Success.
        credentialsDao.getCredentials()?.let {
            credentialsDao.delete(it)
            entryDao.deleteAll()
        }
        return Either.Success(Unit)
    }
}

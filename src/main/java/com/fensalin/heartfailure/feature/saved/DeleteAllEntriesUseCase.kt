/*
 * Wipes every stored entry through the entry DAO and then reports success with no result value.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao

import javax.inject.Inject

class DeleteAllEntriesUseCase @Inject constructor(
        private val entryDao: EntryDao
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit): Either<Failure, Unit> {
        // Nothing here turns an exception from deleteAll into a Failure, so success only means the
        // call returned.
        entryDao.deleteAll()
        return Either.Success(Unit)
    }
}

/*
 * Reports through Either.Success whether the entry DAO returns a non-empty list; this code never
 * produces a Failure itself.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import javax.inject.Inject

class CheckIfEntriesExistUseCase @Inject constructor(
    private val dao: EntryDao
) : UseCase<Boolean, Unit>() {

    /**
     * A null list from getEntryList counts as no entries, giving false.
     */
    override suspend fun run(params: Unit): Either<Failure, Boolean> =
        if (dao.getEntryList()?.isNotEmpty() == true) {
            Either.Success(true)
        } else {
            Either.Success(false)
        }

    class Params
}

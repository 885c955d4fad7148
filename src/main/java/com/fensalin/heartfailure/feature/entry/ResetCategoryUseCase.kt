/*
 * Deletes stored entries one field id at a time, in list order, and reports success; an empty list
 * deletes nothing.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import javax.inject.Inject

/** Deletes the entries of the given fields (the fields of a category). */
class ResetCategoryUseCase @Inject constructor(
    private val dao: EntryDao
) : UseCase<Unit, ResetCategoryUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, Unit> {
        // Each delete is a separate call, so an exception partway through leaves the earlier
        // fields already cleared.
        params.fieldIds.forEach { dao.delete(it) }
        return Either.Success(Unit)
    }

    class Params(val fieldIds: List<Int>)
}

/*
 * Reads the stored entries for the given name, gender and age field ids and returns them together
 * as GenderAndAge; the use case never returns a failure.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either
import com.fensalin.heartfailure.core.interactor.UseCase
import com.fensalin.heartfailure.feature.database.dao.EntryDao
import javax.inject.Inject

/** Reads the name, gender ("1" is male) and age entries of the given field ids. */
class GetNameGenderAndAgeUseCase @Inject constructor(
    private val dao: EntryDao
) : UseCase<GenderAndAge, GetNameGenderAndAgeUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, GenderAndAge> {
        // A null id, a missing entry and a blank value all give null.
        fun valueOf(id: Int?) = id?.let { dao.getEntry(it)?.value }?.takeIf { it.isNotBlank() }
        // Gender is true for "1", false for any other non-blank value, and null when absent; an
        // age of "abc" becomes null.
        val gender = valueOf(params.genderId)
        return Either.Success(
            GenderAndAge(valueOf(params.nameId), gender?.let { it == MALE }, valueOf(params.ageId)?.toIntOrNull())
        )
    }

    class Params(val nameId: Int?, val genderId: Int?, val ageId: Int?)

    companion object {
        const val MALE = "1"
    }
}

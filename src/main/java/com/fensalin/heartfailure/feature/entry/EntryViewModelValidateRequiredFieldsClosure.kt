/*
 * Turns an Either result into a Boolean callback: any Failure reports false and any success
 * reports true, ignoring the success's own Boolean.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either

internal class EntryViewModelValidateRequiredFieldsClosure(private val allRequiredFieldPresent: (Boolean) -> Unit)
    : (Either<Failure, Boolean>) -> Unit {
    override fun invoke(it: Either<Failure, Boolean>) {
        it.either({ allRequiredFieldPresent(false) }, { allRequiredFieldPresent(true) })
    }
}

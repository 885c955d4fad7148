/*
 * Handles the result of removing entries: a failure goes to the view model's handleFailure, and a
 * success runs the entriesDeleted action.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure
import com.fensalin.heartfailure.core.functional.Either

internal class EntryViewModelRemoveEntriesClosure(
        private val viewModel: EntryViewModel,
        private val entriesDeleted: () -> Unit
) : (Either<Failure, Unit>) -> Unit {
    override fun invoke(it: Either<Failure, Unit>) {
        it.either(viewModel::handleFailure, { entriesDeleted() })
    }
}
